#!/usr/bin/env python3
"""Resolves tools/deps.txt into a flat Maven <dependencies> block and writes it into pom.xml.

Google's POMs pin siblings with exact ranges and name AARs without <type>aar</type>, which plain
Maven cannot resolve. So the Android-world artifacts (androidx, com.google.android, firebase, and
anything packaged as aar) are walked here, highest requested version winning as Gradle does, and
declared flat with their real type and an exclusion of *:*. Plain JVM libraries are left to Maven,
with the Android-world artifacts they name excluded. POMs are fetched by Maven itself.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
ANDROID_GROUPS = ('androidx.', 'com.google.android.', 'com.google.firebase', 'com.google.accompanist',
                  'io.coil-kt', 'com.airbnb.android', 'com.github.bumptech', 'io.insert-koin', 'io.ktor',
                  'co.touchlab', 'com.russhwolf')
# Desktop builds of Compose and Lifecycle that the multiplatform POMs name: never on Android.
SKIP = ('org.jetbrains.compose', 'org.jetbrains.androidx')


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    """Downloads the POMs of coords (g, a, v) that are not in ~/.m2 yet, in one Maven run."""
    todo = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not todo:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in todo)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>poms</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'),
                            'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],
                           capture_output=True, text=True)
    if r.returncode != 0 and len(todo) > 1:
        for c in todo:
            fetch([c])
    elif r.returncode != 0:
        print('refused:', ':'.join(todo[0]), file=sys.stderr)


def text(el, tag):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else None


def read_pom(g, a, v):
    """packaging and the compile/runtime dependencies (g, a, version or range) of one POM."""
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    raw = open(p, encoding='utf-8').read()
    raw = re.sub(r'\sxmlns="[^"]+"', '', raw, count=1)
    root = ET.fromstring(raw)
    props = {'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v}
    props.update({c.tag: (c.text or '').strip() for c in root.find('properties') or []})
    parent = root.find('parent')
    managed = {}
    if parent is not None:
        pg, pv = text(parent, 'groupId'), text(parent, 'version')
        props.setdefault('project.parent.version', pv)
        fetch([(pg, text(parent, 'artifactId'), pv)])
        pr = read_pom(pg, text(parent, 'artifactId'), pv)
        if pr:
            managed.update(pr[2])
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        managed[(sub(text(d, 'groupId')), sub(text(d, 'artifactId')))] = sub(text(d, 'version'))
    deps = []
    for d in root.findall('dependencies/dependency'):
        if text(d, 'scope') in ('test', 'provided', 'system') or text(d, 'optional') == 'true':
            continue
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version')) or managed.get((dg, da))
        if dv:
            deps.append((dg, da, dv, text(d, 'type')))
    return text(root, 'packaging') or 'jar', deps, managed


def vkey(v):
    parts = re.split(r'[.\-]', v)
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in parts]


def plain(v):
    """A version out of a range: [1.6.1] -> 1.6.1, [1.0,2.0) -> 1.0."""
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1) if m else v


def is_android(g, packaging):
    return packaging == 'aar' or g.startswith(ANDROID_GROUPS)


def main():
    top, pins, scopes = [], {}, {}
    for line in open(os.path.join(ROOT, 'tools/deps.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('!'):
            g, a, v = line[1:].split(':')
            pins[(g, a)] = v
            continue
        g, a, v, *s = line.split(':')
        top.append((g, a, v))
        scopes[(g, a)] = s[0] if s else 'compile'
    pin = lambda g, a, v: pins.get((g, a)) or pins.get((g, '*')) or v
    chosen, info, queue = {}, {}, [(g, a, pin(g, a, v)) for g, a, v in top]
    while queue:
        fetch(queue)
        nxt = []
        for g, a, v in queue:
            old = chosen.get((g, a))
            if old and vkey(old) >= vkey(v):
                continue
            chosen[(g, a)] = v
            pom = read_pom(g, a, v)
            if pom is None:
                print('no pom:', g, a, v, file=sys.stderr)
                continue
            info[(g, a)] = pom
            if not is_android(g, pom[0]):
                continue
            for dg, da, dv, _ in pom[1]:
                if dg.startswith(SKIP) or da.endswith('-desktop'):
                    continue
                nxt.append((dg, da, pin(dg, da, plain(dv))))
        queue = [c for c in dict.fromkeys(nxt) if not chosen.get(c[:2]) or vkey(chosen[c[:2]]) < vkey(c[2])]
    out = []
    for (g, a), v in sorted(chosen.items()):
        if (g, a) not in info:
            continue
        packaging, deps, _ = info[(g, a)]
        typ = 'aar' if packaging == 'aar' else 'jar'
        scope = scopes.get((g, a), 'compile')
        scope_xml = f'<scope>{scope}</scope>' if scope != 'compile' else ''
        if is_android(g, packaging):
            excl = '<exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
        else:
            excl = ''.join(f'<exclusion><groupId>{dg}</groupId><artifactId>{da}</artifactId></exclusion>'
                           for dg, da, _, dt in deps if dg.startswith(ANDROID_GROUPS + SKIP) or dt == 'aar'
                           or (dg, da) in chosen)
        if packaging == 'pom':
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{typ}</type>{scope_xml}<exclusions>{excl}</exclusions></dependency>')
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    start, end = '<!-- resolved: begin -->', '<!-- resolved: end -->'
    pom = pom[:pom.index(start) + len(start)] + '\n' + '\n'.join(out) + '\n    ' + pom[pom.index(end):]
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print(f'{len(out)} dependencies written', file=sys.stderr)


if __name__ == '__main__':
    main()
