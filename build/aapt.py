#!/usr/bin/env python3
"""Builds the resources with Debian's aapt (version 1, linked against the API 29 framework).

Run by build/app/pom.xml (generate-sources):  aapt.py ROOT AAR_DIR TARGET
  ROOT     the checkout (src/main/res, src/main/AndroidManifest.xml, src/main/assets, src/main/java)
  AAR_DIR  build/libs/target/aar (the unpacked AARs, each with its res/ and AndroidManifest.xml)
  TARGET   build/app/target

1. Copies each library's res/ to TARGET/aapt/lib-res/<artifactId>/, leaving out what aapt 1 can't
   read: qualifier folders of API levels above 29, <id> tags (written as <item type="id">), formats
   given again to android: attributes, the android: attributes the API 29 framework lacks (items,
   styleable entries, xml attributes); a reference to an id not yet defined becomes @+id.
2. Runs `aapt package` over src/main/res (first, so it wins) and the libraries' res (a library that
   uses another comes before it), with --auto-add-overlay, and writes
   - every R class the code names (src/main/java: `import x.R`, `x.R.type.name`, a bare `R.` in a
     package without an R import) and the R of each library, into TARGET/generated-sources/r;
     packages whose R.java is in the tree are left out (they keep their numbers, pinned by
     src/main/res/values/public.xml),
   - the resource table with the manifest and assets (src/main/assets over the libraries'
     assets, merged in TARGET/aapt/assets): TARGET/aapt/resources.ap_.
3. Writes com/android/tools/test_config.properties into TARGET/test-classes, where Robolectric's
   binary-resources mode finds the manifest, the .ap_, the assets and the R package.
4. Gives each generated R the styleable entries of android: attributes the API 29 framework lacks
   (such as ColorStateListItem_android_lStar), with the ids the libraries' R.txt names: the code
   reads them by index, and the framework under Robolectric (API 35) has them.
5. The R.java files kept in the tree hold the attr ids of the original table (0x7f04....), which aapt 1
   does not keep: a copy of each, whose attr ids and styleable arrays are the table's (by attr name,
   each array in id order with its indices renumbered), is written into TARGET/generated-sources/r and
   compiled in place of the staged tree file (TARGET/staged); every other number stays as it is.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29
FRAMEWORK_ATTRS = set()  # the android: attributes of the API 29 framework, read from framework-res.apk


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def later(m):
    """Drops what names an android: attribute of a later API (the framework here has none)."""
    return "" if m.group(1) not in FRAMEWORK_ATTRS else m.group(0)


def api_of(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def filter_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # a format given again to an android: attribute inside a declare-styleable
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s+format=\"[^\"]*\"", r'<attr name="\1"', text)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(?:/>|>.*?</item>)", later, text, flags=re.S)
    text = re.sub(r"<attr\s+name=\"android:(\w+)\"[^>]*?/>", later, text)
    return text


def filter_xml(text):
    text = text.replace('"@id/', '"@+id/')  # aapt 1 takes no forward reference to an id
    return re.sub(r"(?<!xmlns:)\bandroid:(\w+)=\"[^\"]*\"", later, text)


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                with open(s, encoding="utf-8") as f:
                    text = f.read()
                text = filter_values(text) if folder.startswith("values") else filter_xml(text)
                with open(d, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(s, d)


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r"package=\"([^\"]+)\"", f.read())
    return m.group(1) if m else None


def symbol_count(lib):
    try:
        with open(os.path.join(lib, "R.txt"), encoding="utf-8") as f:
            return sum(1 for _ in f)
    except OSError:
        return 0


PKG = r"[a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)*"
IMPORT_R = re.compile(r"^import\s+(%s)\.R(?:\.[a-zA-Z_]+)*;?\s*$" % PKG, re.M)
QUALIFIED_R = re.compile(r"(?<![\w.])(%s)\.R\.[a-z]+\.\w" % PKG)
BARE_R = re.compile(r"(?<![\w.])R\.[a-z]+\.\w")
PACKAGE = re.compile(r"^package\s+(%s)" % PKG, re.M)
NOT_APP = ("android", "sf", "unnamed")


def later_styleables(aar_dir, libs):
    """{styleable: {entry name: framework attr id}} of the android: attributes of a later API."""
    found = {}
    for a in libs:
        try:
            with open(os.path.join(aar_dir, a, "R.txt"), encoding="utf-8") as f:
                text = f.read()
        except OSError:
            continue
        arrays = {m.group(1): [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", m.group(2))]
                  for m in re.finditer(r"^int\[\] styleable (\w+) \{([^}]*)\}", text, re.M)}
        for m in re.finditer(r"^int styleable (\w+)_android_(\w+) (\d+)$", text, re.M):
            name, attr, index = m.group(1), m.group(2), int(m.group(3))
            if attr not in FRAMEWORK_ATTRS and name in arrays and index < len(arrays[name]):
                found.setdefault(name, {})[name + "_android_" + attr] = arrays[name][index]
    return found


def add_styleables(text, later):
    """Puts the later framework attributes into each styleable array, in id order, and renumbers."""
    for name, entries in later.items():
        m = re.search(r"( *public static final int\[\] %s = \{)([^}]*\};\n)((?: *public static final int %s_\w+ = \d+;\n)*)"
                      % (name, name), text)
        if not m:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", m.group(2))]
        fields = {f: ids[int(i)] for f, i in re.findall(r"int (\w+) = (\d+);", m.group(3))}
        fields.update({f: v for f, v in entries.items() if f not in fields})
        order = sorted(set(ids) | set(entries.values()))
        block = (m.group(1) + "\n            " + ", ".join("0x%08x" % v for v in order) + "\n        };\n" +
                 "".join("        public static final int %s = %d;\n" % (f, order.index(v)) for f, v in sorted(fields.items())))
        text = text[:m.start()] + block + text[m.end():]
    return text


def body(text, kind):
    """(start, end) of the body of `class <kind>` in text."""
    m = re.search(r"\bclass %s\s*\{" % kind, text)
    if not m:
        return None
    depth, i = 1, m.end()
    while depth:
        depth += {"{": 1, "}": -1}.get(text[i], 0)
        i += 1
    return m.end(), i - 1


def literal(v, like):
    return "0x%08x" % v if like.lower().startswith("0x") else str(v)


def table_attrs(text, table):
    """A tree R.java with the table's attr ids and styleable arrays (by attr name)."""
    span = body(text, "attr")
    if not span:
        return text
    a, b = span
    names = {int(v, 0): n for n, v in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text[a:b])}
    new = {old: table[n] for old, n in names.items() if n in table}
    text = text[:a] + re.sub(r"\b(\w+)(\s*=\s*)(0x[0-9a-fA-F]+|\d+)(\s*;)", lambda m: m.group(1) + m.group(2) + (
        literal(table[m.group(1)], m.group(3)) if m.group(1) in table else m.group(3)) + m.group(4), text[a:b]) + text[b:]
    span = body(text, "styleable")
    if not span:
        return text
    a, b = span
    part = text[a:b]
    arrays = {n: [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", vs)]
              for n, vs in re.findall(r"\b(\w+)\s*=\s*(?:new int\[\]\s*)?\{([^}]*)\}", part)}
    order = {n: sorted(new.get(v, v) for v in ids) for n, ids in arrays.items()}

    def index(m):
        owner = max((n for n in arrays if m.group(1).startswith(n + "_")), key=len, default=None)
        if owner is None or int(m.group(3), 0) >= len(arrays[owner]):
            return m.group(0)
        old = arrays[owner][int(m.group(3), 0)]
        return m.group(1) + m.group(2) + literal(order[owner].index(new.get(old, old)), m.group(3)) + m.group(4)

    def array(m):
        ids, like = order[m.group(1)], re.search(r"0x|\d", m.group(3))
        return m.group(1) + m.group(2) + ", ".join(literal(v, like.group(0) if like else "") for v in ids) + m.group(4)

    part = re.sub(r"\b(\w+)(\s*=\s*)(0x[0-9a-fA-F]+|\d+)(\s*;)", index, part)
    part = re.sub(r"\b(\w+)(\s*=\s*(?:new int\[\]\s*)?\{\s*)([^}]*?)(\s*\})", array, part)
    return text[:a] + part + text[b:]


def code_r_packages(java_root):
    """The packages whose R the code names."""
    found, own = set(), set()
    for d, _, files in os.walk(java_root):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            path = os.path.join(d, name)
            with open(path, encoding="utf-8", errors="replace") as f:
                text = f.read()
            if name == "R.java":
                m = PACKAGE.search(text)
                if m:
                    own.add(m.group(1))
                continue
            imports = IMPORT_R.findall(text)
            found.update(imports)
            found.update(QUALIFIED_R.findall(text))
            if not imports and BARE_R.search(text):
                m = PACKAGE.search(text)
                if m:
                    found.add(m.group(1))
    return {p for p in found if p not in NOT_APP}, own


def main(root, aar_dir, target):
    work = os.path.join(target, "aapt")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_package = manifest_package(manifest)

    FRAMEWORK_ATTRS.update(framework_attrs())
    libs = []
    if os.path.isdir(aar_dir):
        for a in os.listdir(aar_dir):
            lib = os.path.join(aar_dir, a)
            if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
                libs.append(a)
    # a library's R.txt lists its dependencies' symbols too: the larger comes first and wins
    libs.sort(key=lambda a: (-symbol_count(os.path.join(aar_dir, a)), a))

    res_dirs = [os.path.join(root, "src", "main", "res")]
    lib_packages = set()
    for a in libs:
        dst = os.path.join(work, "lib-res", a)
        copy_res(os.path.join(aar_dir, a, "res"), dst)
        res_dirs.append(dst)
        p = manifest_package(os.path.join(aar_dir, a, "AndroidManifest.xml"))
        if p:
            lib_packages.add(p)

    code_packages, tree_packages = code_r_packages(os.path.join(root, "src", "main", "java"))
    extra = sorted((code_packages | lib_packages) - tree_packages - {app_package})

    apk = os.path.join(work, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--output-text-symbols", work]
    for d in res_dirs:
        cmd += ["-S", d]
    # the app's assets and the libraries' (aapt takes one assets folder): merged, the app's win
    assets = os.path.join(work, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    aars = sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []
    for src in [os.path.join(aar_dir, a, "assets") for a in aars] + [os.path.join(root, "src", "main", "assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    print("aapt: %d res folders, R for %s and %d more packages" % (len(res_dirs), app_package, len(extra)))
    r = subprocess.run(cmd)
    if r.returncode != 0:
        sys.exit("aapt failed (%d)" % r.returncode)
    # the javadoc aapt writes is most of each R's size: left out
    later = later_styleables(aar_dir, libs)
    for d, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(d, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = add_styleables(re.sub(r"[ \t]*/\*.*?\*/[ \t]*\n?", "", text, flags=re.S), later)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)

    # the tree's R files: their attrs and styleables as the table has them, compiled instead of the staged file
    with open(os.path.join(work, "R.txt"), encoding="utf-8") as f:
        table = {n: int(v, 16) for n, v in re.findall(r"^int attr (\w+) (0x[0-9a-f]+)$", f.read(), re.M)}
    staged = os.path.join(target, "staged")
    for d, _, files in os.walk(staged):
        if "R.java" in files:
            path = os.path.join(d, "R.java")
            with open(path, encoding="utf-8") as f:
                text = f.read()
            copy = table_attrs(text, table)
            if copy != text:
                out = os.path.join(gen, os.path.relpath(path, staged))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "w", encoding="utf-8") as f:
                    f.write(copy)
                os.remove(path)

    props_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(props_dir, exist_ok=True)
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(props_dir, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_merged_assets=%s\n" % os.path.abspath(assets))
        f.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    main(*sys.argv[1:4])
