#!/usr/bin/env python3
"""Flattens a `dependency:tree` text output into one locked entry per groupId:artifactId.

Keeps the highest version of each, takes the packaging (aar or jar) from the POM the collection put
in the local repository, drops Kotlin-multiplatform roots that have an -android or -jvm sibling, and
leaves out what an already-locked pom (second argument, optional) has. Prints the entries."""
import os, re, sys

TREE = re.compile(r'^[|+\\\- ]*([\w.\-]+):([\w.\-]+):(\w+)(?::([\w.\-]+))?:([^:\s]+):(compile|runtime|provided|test|system)')
# Compose Multiplatform's desktop/iOS builds that coil-compose-core names: the AndroidX originals are locked instead.
SKIP_GROUPS = ('org.jetbrains.compose', 'org.jetbrains.androidx', 'org.jetbrains.skiko')
M2 = os.path.expanduser('~/.m2/repository')


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]


def packaging(g, a, v):
    pom = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    try:
        m = re.search(r'<packaging>\s*(\w+)\s*</packaging>', open(pom, encoding='utf-8', errors='replace').read())
    except OSError:
        return 'jar'
    return 'aar' if m and m.group(1) == 'aar' else 'jar'


def main():
    best = {}
    for line in open(sys.argv[1]):
        m = TREE.match(line.rstrip())
        if not m or line.startswith('app.build'):
            continue
        g, a, t, c, v, s = m.groups()
        if t == 'pom' or s in ('test', 'system'):
            continue
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
            best[(g, a)] = v
    have = set()
    if len(sys.argv) > 2:
        have = set(re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>', open(sys.argv[2]).read()))
    for (g, a), v in sorted(best.items()):
        if g.startswith(SKIP_GROUPS) or (g, a + '-android') in best or (g, a + '-jvm') in best or (g, a) in have:
            continue
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              f'<type>{packaging(g, a, v)}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')


main()
