#!/usr/bin/env python3
"""Maven's generate-sources step for the Android build (run from the project root).

1. target/built-src: a link to every file under src/main/java that tools/not-built.txt does not name.
2. Each AAR that Maven copied to target/aar-files/<scope> is unzipped once; its classes.jar and libs/*.jar
   are unpacked into target/classes (test scope: target/test-classes), which Maven puts first on the
   class path of kotlinc, javac and surefire.
3. tools/fixres.py links the app's and the AARs' resources with aapt into R classes and the resource APK.
"""
import os, shutil, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
sys.path.insert(0, os.path.join(ROOT, 'tools'))


def link_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(TARGET, 'built-src')
    skip = {l.strip() for l in open(os.path.join(ROOT, 'tools/not-built.txt')) if l.strip() and not l.startswith('#')}
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in skip:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))
            n += 1
    os.makedirs(out, exist_ok=True)
    print(f'prep: {n} first-commit sources in the build, {len(skip)} not yet')


def unpack_aars():
    for scope, classes in (('compile', 'classes'), ('test', 'test-classes')):
        folder = os.path.join(TARGET, 'aar-files', scope)
        if not os.path.isdir(folder):
            continue
        for name in sorted(os.listdir(folder)):
            aar = os.path.join(folder, name)
            into = os.path.join(TARGET, 'aar', scope, name[:-4])
            stamp = os.path.join(into, '.classes-unpacked')
            if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
                continue
            with zipfile.ZipFile(aar) as z:
                z.extractall(into)
            jars = [os.path.join(into, 'classes.jar')] + [os.path.join(into, 'libs', j) for j in
                                                         (os.listdir(os.path.join(into, 'libs')) if os.path.isdir(os.path.join(into, 'libs')) else [])]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(TARGET, classes),
                                     [m for m in z.namelist() if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
            open(stamp, 'w').close()


if __name__ == '__main__':
    link_sources()
    unpack_aars()
    import fixres
    fixres.link(ROOT, sys.argv[1] if len(sys.argv) > 1 else 'com.selrofen')
