#!/usr/bin/env python3
"""Rewrites README.md's list of first-commit files still out of the build (between the
'out:begin' and 'out:end' marks), grouped by part, from build/sources/*.txt,
../shared/parts/*.txt and build/out-reasons*.txt (path<TAB>reason, for files out for good)."""
import glob, os, re
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
built = set()
for f in glob.glob('build/sources/*.txt'):
    built |= {l.split('#')[0].strip() for l in open(f) if l.split('#')[0].strip()}
reasons = {}
for f in sorted(glob.glob('build/out-reasons*.txt')):
    for l in open(f):
        if '\t' in l:
            p, r = l.rstrip('\n').split('\t', 1)
            reasons[p] = r
parts = {}
for f in sorted(glob.glob('../shared/parts/*.txt')):
    name = os.path.basename(f)[:-4]
    for l in open(f):
        p = l.strip().replace('src/main/java/', '', 1)
        if p:
            parts.setdefault(p, name)
# a first-commit file renamed since (in its package) is counted under its new path
import subprocess
renamed = subprocess.run(['git', 'diff', '--name-status', '-M10%', '--diff-filter=R',
                          'd94b68957f7521b3bbdcfffcf3b3b71ceeee505b', 'HEAD', '--', 'src/main/java'],
                         capture_output=True, text=True).stdout
for l in renamed.splitlines():
    _, a, b = l.split('\t')
    a, b = a.replace('src/main/java/', '', 1), b.replace('src/main/java/', '', 1)
    if a in parts and b not in parts and os.path.dirname(a) == os.path.dirname(b):
        parts[b] = parts.pop(a)
out = ['<!-- out:begin -->']
groups = {}
for p, part in parts.items():
    if p in built or not os.path.exists('src/main/java/' + p):
        continue
    groups.setdefault(reasons.get(p) or f'{part}: does not compile yet (its part is not done)', []).append(p)
total = sum(len(v) for v in groups.values())
# the first-commit files (those of the part lists) in the build; new classes are not counted
inside = sum(1 for p in parts if p in built and os.path.exists('src/main/java/' + p))
out.append(f'{total} first-commit files are out of the build; {inside} are in.\n')
for reason in sorted(groups, key=lambda r: (r.startswith('start') is False, r)):
    out.append(f'<details><summary>{reason} — {len(groups[reason])} files</summary>\n')
    out += [f'- {p}' for p in sorted(groups[reason])]
    out.append('\n</details>\n')
out.append('<!-- out:end -->')
text = open('README.md').read()
text = re.sub(r'<!-- out:begin -->.*<!-- out:end -->', lambda m: '\n'.join(out), text, flags=re.S)
open('README.md', 'w').write(text)
print(f'README: {total} files out')
