#!/usr/bin/env python3
"""Makes an AAR's res/ readable by Debian's aapt (aapt 1), in place under target/aars/.
Libraries are built with aapt2, which takes forms that aapt 1 refuses:
<id name="x"/> in values files, an attribute named twice in one declare-styleable, a format given
to an android: attribute, and @id/x in a layout before the view that makes it. DoKit's refresh
views also name SpinKit, which no registry serves: those attributes go."""
import re, sys, pathlib

def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)

def fix_layout(text):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+(app:SpinKit_\w+="[^"]*"|style="@style/SpinKit[^"]*")', '', text)

for res in sys.argv[1:]:
    for f in pathlib.Path(res).glob('layout*/*.xml'):
        t = f.read_text(encoding='utf-8')
        n = fix_layout(t)
        if n != t:
            f.write_text(n, encoding='utf-8')
    for f in pathlib.Path(res).glob('values*/*.xml'):
        t = f.read_text(encoding='utf-8')
        n = fix(t)
        if n != t:
            f.write_text(n, encoding='utf-8')
