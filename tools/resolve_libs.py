#!/usr/bin/env python3
# A developer tool, not part of the build: resolves the runtime closure of Android/JVM libraries
# like Gradle (highest version wins), reading Gradle module metadata where published, else POMs,
# from Maven Central. Input: a file of group:artifact:version roots; prints group:artifact:version:ext
# lines, from which libs/pom.xml's flat list is written (AARs typed aar, each with a *:* exclusion).
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = "/tmp/resolve-libs-cache"
os.makedirs(CACHE, exist_ok=True)

def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        d = open(f, "rb").read()
        return None if d == b"__404__" else d
    try:
        d = urllib.request.urlopen(REPO + "/" + path, timeout=30).read()
    except Exception:
        d = None
    open(f, "wb").write(d if d is not None else b"__404__")
    return d

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 0, "rc": 0}.get(re.sub(r"\d+", "", p).lower(), 1)
            out.append((1 if q == 0 else 3, 0, p))
    return out

def vcmp(a, b):
    ka, kb = vkey(a), vkey(b)
    return (ka > kb) - (ka < kb)

def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def clean_version(v):
    if v is None:
        return None
    v = v.strip()
    m = re.match(r"^[\[\(]([^,\]\)]*)", v)
    if m:
        return m.group(1).strip() or None
    return v

NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_info(g, a, v, depth=0):
    d = fetch(gpath(g, a, v, "pom"))
    if d is None:
        return None
    root = ET.fromstring(d)
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props = {"project.version": v, "project.groupId": g, "version": v, "pom.version": v}
    dm = {}
    parent = root.find(NS + "parent")
    if parent is not None and depth < 8:
        pi = pom_info(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"), depth + 1)
        if pi:
            props.update(pi["props"]); dm.update(pi["dm"])
        props["project.parent.version"] = t(parent, "version")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dme = root.find(NS + "dependencyManagement")
    if dme is not None:
        for de in dme.iter(NS + "dependency"):
            gg, aa, vv = sub(t(de, "groupId")), sub(t(de, "artifactId")), sub(t(de, "version"))
            if t(de, "scope") == "import":
                bi = pom_info(gg, aa, clean_version(vv), depth + 1)
                if bi:
                    for k, val in bi["dm"].items():
                        dm.setdefault(k, val)
                continue
            dm[(gg, aa)] = vv
    deps = []
    de_root = root.find(NS + "dependencies")
    if de_root is not None:
        for de in de_root.findall(NS + "dependency"):
            scope = t(de, "scope") or "compile"
            if scope not in ("compile", "runtime") or t(de, "optional") == "true":
                continue
            gg, aa = sub(t(de, "groupId")), sub(t(de, "artifactId"))
            vv = sub(t(de, "version")) or dm.get((gg, aa))
            deps.append((gg, aa, clean_version(sub(vv)), t(de, "type"), t(de, "classifier")))
    return {"props": props, "dm": dm, "deps": deps, "packaging": sub(t(root, "packaging")) or "jar"}

def module_variant(g, a, v):
    d = fetch(gpath(g, a, v, "module"))
    if d is None:
        return None
    m = json.loads(d)
    best = None
    for var in m.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        score = {"androidJvm": 3, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
        if at.get("org.gradle.jvm.environment") == "android":
            score += 1
        if best is None or score > best[0]:
            best = (score, var)
    return best[1] if best else None

chosen = {}      # (g,a) -> version
info = {}        # (g,a,v) -> (ext, deps, constraints)
pinned = {}

def describe(g, a, v):
    key = (g, a, v)
    if key in info:
        return info[key]
    var = module_variant(g, a, v)
    if var is not None and "available-at" in var:
        at = var["available-at"]
        res = ("redirect", [(at["group"], at["module"], at["version"])], [])
    elif var is not None:
        files = var.get("files", [])
        ext = None
        for f in files:
            if f["name"].endswith(".aar"):
                ext = "aar"
            elif f["name"].endswith(".jar") and ext is None:
                ext = "jar"
        deps = []
        for dd in var.get("dependencies", []):
            ver = dd.get("version", {})
            vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            deps.append((dd["group"], dd["module"], clean_version(vv)))
        cons = []
        for dd in var.get("dependencyConstraints", []):
            ver = dd.get("version", {})
            vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if vv:
                cons.append((dd["group"], dd["module"], clean_version(vv)))
        res = (ext, deps, cons)
    else:
        pi = pom_info(g, a, v)
        if pi is None:
            res = ("missing", [], [])
        else:
            p = pi["packaging"]
            ext = "aar" if p == "aar" else ("pom" if p == "pom" else "jar")
            if ext == "jar" and fetch(gpath(g, a, v, "jar")) is None and fetch(gpath(g, a, v, "aar")) is not None:
                ext = "aar"
            res = (ext, [(d[0], d[1], d[2]) for d in pi["deps"]], [])
    info[key] = res
    return res

def resolve(roots):
    for g, a, v in roots:
        pinned[(g, a)] = v
    changed = True
    while changed:
        changed = False
        want = {}
        queue = [(g, a, v) for g, a, v in roots]
        seen = set()
        while queue:
            g, a, v = queue.pop()
            if (g, a) in pinned:
                v = pinned[(g, a)]
            if v is None:
                v = want.get((g, a))
                if v is None:
                    continue
            cur = want.get((g, a))
            if cur is not None and vcmp(cur, v) >= 0 and (g, a, cur) in seen:
                continue
            if cur is None or vcmp(v, cur) > 0:
                want[(g, a)] = v
            v = want[(g, a)]
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            ext, deps, cons = describe(g, a, v)
            for d in deps:
                queue.append(d)
        # constraints among present modules
        for (g, a), v in list(want.items()):
            ext, deps, cons = describe(g, a, v)
            for cg, ca, cv in cons:
                if (cg, ca) in want and (cg, ca) not in pinned and vcmp(cv, want[(cg, ca)]) > 0:
                    pinned[(cg, ca)] = cv
                    changed = True
        chosen.clear(); chosen.update(want)
    return chosen

if __name__ == "__main__":
    roots = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")
            roots.append((g, a, v))
    res = resolve(roots)
    for (g, a), v in sorted(res.items()):
        ext = describe(g, a, v)[0]
        if ext in ("redirect", "pom"):
            continue
        print(f"{g}:{a}:{v}:{ext}")
