#!/usr/bin/env python3
"""For app/pom.xml's exclusion list, run from inside a checkout (a developer tool, not part of the build).

  tools/exclusions.py get            prints the 'not built yet' entries
  tools/exclusions.py set FILE       sets the 'not built yet' entries to the lines of FILE
  tools/exclusions.py shrink         tries to build every 'not built yet' file; excludes again, one pass
                               at a time, those that fail; ends with the smallest list that compiles
The entries under the heading 'copies of library internals' are never touched.
"""
import os, re, subprocess, sys

ROOT = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
POM = os.path.join(ROOT, "app", "pom.xml")
HEAD = "<!-- not built yet -->"
COPIES = "<!-- copies of library internals"


def read():
    s = open(POM).read()
    m = re.search(r"<excludes>\n(.*?)\n(\s*)</excludes>", s, re.S)
    body = m.group(1)
    if COPIES in body:
        i = body.index(COPIES)
        i = body.rfind("\n", 0, i) + 1
        main, copies = body[:i], body[i:]
    else:
        main, copies = body, ""
    return s, m, re.findall(r"<exclude>([^<]+)</exclude>", main), copies


def write(items):
    s, m, _, copies = read()
    ind = " " * 20
    body = ind + HEAD + "\n" + "".join(f"{ind}<exclude>{i}</exclude>\n" for i in sorted(set(items)))
    if copies:
        body += copies
    body = body.rstrip("\n")
    s = s[: m.start(1)] + body + s[m.end(1):]
    open(POM, "w").write(s)


if __name__ == "__main__":
    cmd = sys.argv[1]
    if cmd == "get":
        print("\n".join(read()[2]))
    elif cmd == "set":
        write([l.strip() for l in open(sys.argv[2]) if l.strip()])
    elif cmd == "shrink":
        os.chdir(ROOT)
        ex = set()
        for it in range(40):
            write(sorted(ex))
            r = subprocess.run("mvn -q -o compile -Dmaven.compiler.maxerrs=100000 2>&1", shell=True,
                               capture_output=True, text=True)
            bad = set(re.findall(r"/app/target/src/([^\s:]+\.(?:kt|java))", r.stdout))
            print(it, "failing", len(bad), "excluded", len(ex), flush=True)
            if r.returncode == 0:
                print("compiles")
                break
            if not bad - ex:
                print(r.stdout[-4000:])
                break
            ex |= bad
