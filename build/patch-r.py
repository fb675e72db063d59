#!/usr/bin/env python3
"""Puts back into every generated R.java the styleable entries for framework attributes newer than
API 29 (android:lStar, ...) that fix-aar-res.py had to drop for aapt v1. AAR code reads fields such as
R.styleable.ColorStateListItem_android_lStar; the ids come from android-all's android.R$attr.
Usage: patch-r.py android-all.jar dropped.txt R_SRC_DIR"""
import os, re, subprocess, sys
jar, dropped_f, rdir = sys.argv[1:4]
dropped = {}
if os.path.exists(dropped_f):
    for line in open(dropped_f):
        s, a = line.split(); dropped.setdefault(s, []).append(a)
jp = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"], capture_output=True, text=True).stdout
fw = {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", jp)}
n = 0
for root, _, files in os.walk(rdir):
    for f in files:
        if f != "R.java": continue
        p = os.path.join(root, f); src = open(p).read()
        for s, attrs in dropped.items():
            attrs = [a for a in attrs if a in fw and not re.search(r"int %s_android_%s\s*=" % (s, a), src)]
            m = re.search(r"public static final int\[\] %s\s*=\s*\{([^}]*)\};" % re.escape(s), src)
            if not attrs or not m: continue
            old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
            new = sorted(old + [fw[a] for a in attrs])
            decl = "public static final int[] %s = {\n            %s\n        };\n" % (
                s, ", ".join("0x%08x" % x for x in new))
            decl += "".join("        public static final int %s_android_%s = %d;\n" % (s, a, new.index(fw[a])) for a in attrs)
            src = src[:m.start()] + decl + src[m.end():]
            src = re.sub(r"public static final int %s_(\w+)\s*=\s*(\d+);" % re.escape(s),
                         lambda fm: fm.group(0) if fm.group(1).startswith("android_") and fm.group(1)[8:] in attrs
                         else "public static final int %s_%s = %d;" % (s, fm.group(1), new.index(old[int(fm.group(2))])), src)
            n += 1
        open(p, "w").write(src)
print(f"patch-r: {n} styleable entries restored in R.java files")
