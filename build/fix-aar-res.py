#!/usr/bin/env python3
"""Makes AAR resources (written for aapt2) acceptable to Debian's aapt v1 (framework-res of API 29).

Rewrites, in place, the res/ folders given on the command line:
  * <macro name="m">v</macro> (aapt2 only): every @macro/m reference is replaced by v, macros removed
  * <id name="x"/> shorthand -> <item type="id" name="x"/>
  * attributes unknown to the API 29 framework-res.apk (android:lStar, ...) are dropped from
    declare-styleables, styles and XML files; duplicate <attr> entries in one declare-styleable removed
Usage: fix-aar-res.py framework-res.apk RES_DIR...
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

fw, dirs = sys.argv[1], sys.argv[2:]
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
known = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x4", dump))

def xml_files(d, values):
    for sub in sorted(os.listdir(d)):
        if sub.startswith("values") != values: continue
        p = os.path.join(d, sub)
        if os.path.isdir(p):
            for f in sorted(os.listdir(p)):
                if f.endswith(".xml"): yield os.path.join(p, f)

macros = {}
for d in dirs:
    for f in xml_files(d, True):
        s = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
            macros[m.group(1)] = m.group(2).strip()

def expand(s):
    for _ in range(10):
        n = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s: break
        s = n
    return s

def register_ns(f):
    for ev, (prefix, uri) in ET.iterparse(f, events=["start-ns"]):
        try: ET.register_namespace(prefix, uri)
        except ValueError: pass

changed = 0
dropped = set()   # (styleable, android attr) pairs aapt v1 cannot compile; patch-r.py puts them back into R
# framework-res.apk is API 29: drop configurations for API 30+ (they refer to newer android: resources);
# at run time the unqualified/lower-API resources are used instead
for d in dirs:
    for sub in os.listdir(d):
        m = re.search(r"-v(\d+)$", sub)
        if m and int(m.group(1)) >= 30:
            subprocess.run(["rm", "-rf", os.path.join(d, sub)])

for d in dirs:
    for f in xml_files(d, True):
        s = open(f, encoding="utf-8").read()
        o = s
        s = re.sub(r'<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        s = re.sub(r"<id\s+name=", '<item type="id" name=', s)
        s = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r"\1/>", s)
        s = expand(s)
        # aapt v1 takes a fraction dimen only in the <item type="dimen"> form
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)
        register_ns(f)
        tree = ET.parse(f); root = tree.getroot(); dirty = s != o
        for ds in root.iter("declare-styleable"):
            seen = set()
            for a in list(ds.findall("attr")):
                n = a.get("name")
                if n.startswith("android:") and "format" in a.attrib:
                    del a.attrib["format"]; dirty = True   # aapt v1: may not redefine a framework attr
                if n in seen or (n.startswith("android:") and n[8:] not in known):
                    ds.remove(a); dirty = True
                    if n not in seen: dropped.add((ds.get("name"), n[8:]))
                seen.add(n)
        for st in root.iter("style"):
            for it in list(st.findall("item")):
                n = it.get("name") or ""
                if n.startswith("android:") and n[8:] not in known:
                    st.remove(it); dirty = True
        if dirty:
            tree.write(f, encoding="utf-8", xml_declaration=True); changed += 1
    for f in xml_files(d, False):
        s = open(f, encoding="utf-8").read()
        n = expand(s)
        n = n.replace('"@id/', '"@+id/')   # aapt v1 rejects @id/ references to ids declared later/elsewhere
        n = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", n)
        if n != s:
            open(f, "w", encoding="utf-8").write(n); changed += 1
out = os.environ.get("DROPPED_ATTRS")
if out:
    old = set(tuple(l.split()) for l in open(out)) if os.path.exists(out) else set()
    with open(out, "w") as fh:
        for s, a in sorted(dropped | old): fh.write(f"{s} {a}\n")
print(f"fix-aar-res: {len(macros)} macros expanded, {changed} files rewritten")
