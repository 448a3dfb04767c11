#!/usr/bin/env python3
"""The build list: links the source files that build-list.txt names into BUILDDIR/build-src.

    python3 tools/build_list.py BASEDIR BUILDDIR

build-list.txt holds one path or glob pattern a line, relative to src/main/java ('#' starts a
comment). The build compiles only what it names, so a file joins the build in the commit that
makes it compile. BUILDDIR/build-src is pom.xml's sourceDirectory, for kotlinc and javac alike.
"""
import glob, os, shutil, sys


def main(base, out):
    src = os.path.join(base, "src", "main", "java")
    dest = os.path.join(out, "build-src")
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    count = 0
    for line in open(os.path.join(base, "build-list.txt")):
        pattern = line.split("#", 1)[0].strip()
        if not pattern:
            continue
        paths = sorted(glob.glob(os.path.join(src, pattern), recursive=True))
        if not paths:
            sys.exit(f"build_list.py: {pattern} names no file")
        for path in paths:
            link = os.path.join(dest, os.path.relpath(path, src))
            if os.path.lexists(link):
                continue
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)
            count += 1
    print(f"build_list.py: {count} source files")


if __name__ == "__main__":
    main(*[os.path.abspath(a) for a in sys.argv[1:3]])
