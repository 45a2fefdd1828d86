#!/usr/bin/env python3
"""Writes the pins of tools/pins.txt (jar and aar types) between PINS-BEGIN/END in an intent.xml."""
import re, sys
pins = [l.split(':') for l in open(sys.argv[1]).read().split('\n') if l.strip() and not l.startswith('#')]
rows = []
for g, a, v in pins:
    for t in ('jar', 'aar'):
        rows.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>')
path = sys.argv[2]
text = open(path).read()
text = re.sub(r'(<!-- PINS-BEGIN -->\n).*?(\s*<!-- PINS-END -->)', lambda m: m.group(1) + '\n'.join(rows) + m.group(2), text, flags=re.S)
open(path, 'w').write(text)
