#!/usr/bin/env python3
"""Finds which not-built first-commit files compile now, and takes them off tools/not-built.txt.

Usage (from the project root, after one `tools/mvn compile` made target/ and /tmp/cp.txt):
  python3 tools/fixpoint.py [path-prefix ...]
Every file on the list under the prefixes (default: all) is tried together with what is built; files
with errors from kotlinc or javac are dropped, and the rest is tried again until nothing more drops.
With --prune instead, files in the build that fail (after a merge, say) are put back on the list.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'tools/not-built.txt')
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')


def classpath():
    cp = subprocess.run(['mvn', '-B', '-o', '-q', '-Dstyle.color=never', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                         '-Dmdep.outputFile=/dev/stdout'], capture_output=True, text=True).stdout
    cp = re.sub(r'\x1b\[[0-9;]*m', '', cp).strip().splitlines()[-1]
    return os.path.join(ROOT, 'target/classes') + ':' + cp


def kotlinc_cp():
    jars = ['kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar', 'kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
            'kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar', 'kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar']
    found = [os.path.join(M2, j) for j in jars]
    found += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar'))[:1]
    found += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar'))[:1]
    found += sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/*/annotations-*.jar')))[-1:]
    return ':'.join(f for f in found if os.path.exists(f))


def plugins():
    return [f'-Xplugin={p}' for p in glob.glob(os.path.join(M2, 'kotlin-compose-compiler-plugin/2.1.0/*.jar')) +
            glob.glob(os.path.join(M2, 'kotlin-serialization-compiler-plugin/2.1.0/*.jar'))]


def errors(output, suffix):
    bad = set()
    for m in re.finditer(r'^(?:e: file://)?([^:\s]+\.' + suffix + r'):\d+(?::\d+)?: error', output, re.M):
        bad.add(os.path.realpath(os.path.join(ROOT, m.group(1))))
    return bad


def main():
    prune = '--prune' in sys.argv
    prefixes = [a for a in sys.argv[1:] if a != '--prune'] or ['']
    listed = [l.strip() for l in open(LIST) if l.strip()]
    trying = {os.path.join(SRC, f) for f in listed if any(f.startswith(p) for p in prefixes)}
    built = [os.path.realpath(os.path.join(d, f)) for d, _, fs in os.walk(os.path.join(ROOT, 'target/built-src')) for f in fs]
    if prune:
        trying, built = set(built), []
        start = set(trying)
    extra = [os.path.join(d, f) for top in ('stubs', 'target/generated-sources/r') for d, _, fs in os.walk(os.path.join(ROOT, top)) for f in fs]
    cp = classpath()
    out = tempfile.mkdtemp()
    while True:
        files = sorted(trying) + built + extra
        kt = subprocess.run(['java', os.environ.get('MVN_HEAP', '-Xmx10g'), '-Xss4m', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                             '-nowarn', '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xskip-metadata-version-check',
                             '-Xnullability-annotations=@android.annotation:ignore', '-cp', cp, '-d', out] + plugins() + files,
                            capture_output=True, text=True)
        bad = errors(kt.stdout + kt.stderr, 'kt') & trying
        if not bad and kt.returncode != 0:
            sys.exit('kotlinc failed:\n' + (kt.stdout + kt.stderr)[-3000:])
        if not bad:
            java = [f for f in files if f.endswith('.java')]
            jc = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', out, '-cp', out + ':' + cp] + java,
                                capture_output=True, text=True)
            bad = errors(jc.stdout + jc.stderr, 'java') & trying
            if not bad and jc.returncode != 0:
                sys.exit('javac failed:\n' + (jc.stdout + jc.stderr)[-3000:])
        bad |= {f for f in trying if os.path.realpath(f) in bad}
        print(f'fixpoint: {len(trying)} tried, {len(bad)} with errors', flush=True)
        if not bad:
            break
        trying -= bad
        if not trying:
            break
    keep = {os.path.relpath(f, SRC) for f in trying}
    if prune:
        listed += sorted(os.path.relpath(f, SRC) for f in start - trying)
        keep = set()
    with open(LIST, 'w') as f:
        f.writelines(l + '\n' for l in listed if l not in keep)
    print(f'fixpoint: {len(start - trying) if prune else len(keep)} files ' + ('leave' if prune else 'join') + ' the build')


if __name__ == '__main__':
    main()
