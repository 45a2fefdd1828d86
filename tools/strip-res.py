#!/usr/bin/env python3
"""Rewrites copies of AAR res that aapt v1 with the framework's API rejects: `<id name=".."/>` becomes
`<item type="id" .../>`, and `android:` attributes the framework lacks (such as lStar) are dropped."""
import os, re, subprocess, sys

framework, top = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/(\w+)', dump))
dropped = set()


def unknown(name):
    if name in known:
        return False
    dropped.add(name)
    return True


for base, _, files in os.walk(top):
    for f in files:
        if not f.endswith('.xml'):
            continue
        path = os.path.join(base, f)
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id(\s+name="[^"]*"\s*)/>', r'<item type="id"\1/>', text)
        new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
if dropped:
    print('strip-res: dropped android attributes the framework lacks:', ' '.join(sorted(dropped)))
