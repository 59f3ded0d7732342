#!/usr/bin/env python3
"""Link app + AAR resources with Debian's aapt v1 (API-29 framework-res).

link(root, app_package): unzip AARs, make aapt-v1-compatible copies of their res/
(build-facts.md 1.5), run aapt, write slim library R.java files and Robolectric's
test_config.properties. CLI: python3 tools/fixres.py <app_package>   (from repo root)
"""
import glob, hashlib, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

FW = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
ANDROID = 'http://schemas.android.com/apk/res/android'
AUTO = 'http://schemas.android.com/apk/res-auto'
AAPT = 'http://schemas.android.com/aapt'
A = '{%s}' % ANDROID
for _p, _u in (('android', ANDROID), ('app', AUTO), ('aapt', AAPT),
               ('tools', 'http://schemas.android.com/tools'),
               ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(_p, _u)
FW_REF = re.compile(r'[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')
ID_REF = re.compile(r'@id/([A-Za-z0-9_.]+)')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'  # for android_X stand-ins


def log(*a):
    print('[fixres]', *a, flush=True)


# ---------- AARs ----------
def aars(root):
    """[(scope, name, aar_path, unzip_dir)], compile scope first, sorted by name."""
    out = []
    for scope in ('compile', 'test'):
        for f in sorted(glob.glob(os.path.join(root, 'target/aar-files', scope, '*.aar'))):
            name = os.path.basename(f)[:-4]
            out.append((scope, name, f, os.path.join(root, 'target/aar', scope, name)))
    return out


def unzip_aars(root):
    """Unzip each AAR once into target/aar/<scope>/<name>/ (prep.py's .classes-unpacked counts too)."""
    for scope, name, f, d in aars(root):
        if any(os.path.exists(m) and os.path.getmtime(m) >= os.path.getmtime(f)
               for m in (os.path.join(d, '.unzipped'), os.path.join(d, '.classes-unpacked'))):
            continue
        shutil.rmtree(os.path.join(d, 'res'), ignore_errors=True)
        with zipfile.ZipFile(f) as z:
            z.extractall(d)
        open(os.path.join(d, '.unzipped'), 'w').close()


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


# ---------- framework (API 29) public resources ----------
_fw = None


def framework():
    """{type: set(names)} of public framework resources."""
    global _fw
    if _fw is None:
        _fw = {}
        out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
        for m in re.finditer(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x(\w+)', out):
            if int(m.group(3), 16) & 0x40000000:
                _fw.setdefault(m.group(1), set()).add(m.group(2))
    return _fw


def fw_ok(ref_type, name):
    return name in framework().get(ref_type or 'attr', ())  # ?android:foo is an attr


def refs_ok(text):
    return all(fw_ok(t, n) for t, n in FW_REF.findall(text or ''))


def dir_ok(dirname):
    """False for folders whose qualifiers need API > MAX_API."""
    return not any(q[1:].isdigit() and int(q[1:]) > MAX_API for q in dirname.split('-')[1:] if q.startswith('v'))


# ---------- global scan: attr owners and macros ----------
def values_files(res):
    for d in sorted(os.listdir(res)):
        if d.startswith('values') and dir_ok(d):
            for f in sorted(glob.glob(os.path.join(res, d, '*.xml'))):
                yield f


def attr_is_def(e):
    return e.get('format') is not None or len(e) > 0


def scan(res_dirs):
    """res_dirs in precedence order -> ({attr: res holding its kept definition}, {macro: value}).
    Unknown android:X in a styleable becomes app attr android_X, defined where first seen."""
    owners, macros = {}, {}
    for res in res_dirs:
        for f in values_files(res):
            txt = open(f, encoding='utf-8').read()
            if '<attr' not in txt and '<macro' not in txt:
                continue
            r = ET.fromstring(txt.encode())
            macros.update((e.get('name'), (e.text or '').strip()) for e in r if e.tag == 'macro')
            for e in [e for e in r if e.tag == 'attr'] + [a for s in r if s.tag == 'declare-styleable' for a in s if a.tag == 'attr']:
                n = e.get('name')
                if n.startswith('android:') and not fw_ok('attr', n[8:]):
                    owners.setdefault('android_' + n[8:], res)
                elif not n.startswith('android:') and attr_is_def(e):
                    owners.setdefault(n, res)
    return owners, macros


# ---------- per-file fixes ----------
class Fixer:
    def __init__(self, res, out, owners, macros):
        self.res, self.out, self.owners, self.macros = res, out, owners, macros
        self.ids_used, self.ids_declared, self.dropped, self.gone = set(), set(), [], set()
        self.inline_n = 0

    def sub_macros(self, s):
        for _ in range(10):
            if not s or '@macro/' not in s:
                break
            s = MACRO_REF.sub(lambda m: self.macros[m.group(1)], s)
        return s

    def text_fix(self, s):
        s = self.sub_macros(s)
        if s:
            self.ids_used.update(ID_REF.findall(s))
        return s

    def run(self):
        os.makedirs(self.out, exist_ok=True)
        for d in sorted(os.listdir(self.res)):
            src = os.path.join(self.res, d)
            if not os.path.isdir(src):
                continue
            if not dir_ok(d):
                self.dropped.append(d + '/')
                continue
            os.makedirs(os.path.join(self.out, d), exist_ok=True)
            for fn in sorted(os.listdir(src)):
                f, dst = os.path.join(src, fn), os.path.join(self.out, d, fn)
                if not fn.endswith('.xml'):
                    shutil.copyfile(f, dst)
                elif d.startswith('values'):
                    self.values(f, dst)
                else:
                    self.xmlfile(f, dst, d, fn[:-4])
        undeclared = sorted(self.ids_used - self.ids_declared)
        if undeclared:
            os.makedirs(os.path.join(self.out, 'values'), exist_ok=True)
            with open(os.path.join(self.out, 'values', 'fixres_ids.xml'), 'w') as w:
                w.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in undeclared))

    def values(self, f, dst):
        r = ET.parse(f).getroot()
        for e in list(r):
            if e.tag == 'id':
                e.tag = 'item'; e.set('type', 'id')
            if e.tag == 'item' and e.get('type') == 'id':
                self.ids_declared.add(e.get('name'))
            if e.tag == 'macro':
                r.remove(e); continue
            if e.tag == 'dimen' and (e.text or '').strip().endswith('%'):
                e.tag = 'item'; e.set('type', 'dimen'); e.set('format', 'fraction')
            if e.tag == 'attr':
                if not self.attr_fix(e):
                    r.remove(e)
                continue
            if e.tag == 'declare-styleable':
                seen = set()
                for a in list(e):
                    if a.tag != 'attr':
                        continue
                    n = a.get('name')
                    if n.startswith('android:') and not fw_ok('attr', n[8:]):
                        n = 'android_' + n[8:]; a.set('name', n)
                    if n in seen:
                        e.remove(a); continue
                    seen.add(n)
                    self.attr_fix(a)
                continue
            if e.tag == 'style':
                for it in list(e):
                    n = it.get('name', '')
                    if (n.startswith('android:') and not fw_ok('attr', n[8:])) or not refs_ok(it.text):
                        self.gone.add('style item %s' % (n if n.startswith('android:') else it.text))
                        e.remove(it)
                    else:
                        it.text = self.text_fix(it.text)
                continue
            if not refs_ok(e.text) and not len(e):
                self.dropped.append('%s %s' % (e.tag, e.get('name')))
                r.remove(e); continue
            e.text = self.text_fix(e.text)
            for c in e.iter():
                if c is not e:
                    c.text = self.text_fix(c.text)
        write(r, dst)

    def attr_fix(self, a):
        """Keep the first definition of each attr; strip the others. False: drop (top-level)."""
        n = a.get('name')
        if self.owners.get(n) == self.res and (attr_is_def(a) or n.startswith('android_')):
            self.owners[n] = None
            if not attr_is_def(a):
                a.set('format', ANY)
            return True
        if n.startswith('android:') or (n in self.owners and attr_is_def(a)):
            a.attrib.pop('format', None)
            for c in list(a):
                a.remove(c)
            return n.startswith('android:')
        return True

    def xmlfile(self, f, dst, d, base):
        txt = open(f, encoding='utf-8').read()
        names = re.findall(r'android:(\w+)=', txt)
        if not ('aapt:attr' in txt or '@macro/' in txt or '@id/' in txt or '@+id/' in txt or '@android:' in txt
                or '?android:' in txt or any(not fw_ok('attr', n) for n in names)):
            shutil.copyfile(f, dst); return
        r = ET.fromstring(txt.encode())
        self.elem_fix(r, d, base)
        write(r, dst)

    def elem_fix(self, e, d, base):
        for k in list(e.attrib):
            v = e.attrib[k]
            if (k.startswith(A) and not fw_ok('attr', k[len(A):])) or not refs_ok(v):
                self.gone.add('xml attribute %s' % ('android:' + k[len(A):] if k.startswith(A) else v))
                del e.attrib[k]; continue
            e.attrib[k] = self.text_fix(v)
        e.text = self.text_fix(e.text)
        for c in list(e):
            if c.tag == '{%s}attr' % AAPT:
                inner = [x for x in c if isinstance(x.tag, str)][0]
                self.inline_n += 1
                name = '%s__inline%d' % (base, self.inline_n)
                self.elem_fix(inner, d, name)
                inner.tail = None
                write(inner, os.path.join(self.out, d, name + '.xml'))
                an = c.get('name')
                key = A + an[8:] if an.startswith('android:') else '{%s}%s' % (AUTO, an)
                e.set(key, '@%s/%s' % (d.split('-')[0], name))
                e.remove(c)
            else:
                self.elem_fix(c, d, base)


def write(r, dst):
    ET.ElementTree(r).write(dst, encoding='utf-8', xml_declaration=True)


# ---------- R.java ----------
def read_rtxt(path):
    """{(type, name): (kind, value)}"""
    out = {}
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def lib_rjava(pkg, names, merged):
    by_type, missing = {}, 0
    for t, n in sorted(names):
        kind, v = merged.get((t, n), (None, None))
        if kind is None:
            missing += 1
            kind, v = names[(t, n)][0], ('{ }' if names[(t, n)][0] == 'int[]' else '0')
        if kind == 'int[]':
            by_type.setdefault(t, []).append('    public static final int[] %s = %s;\n' % (n, v))
        else:
            by_type.setdefault(t, []).append('    public static final int %s = %s;\n' % (n, v))
    body = ''.join('  public static final class %s {\n%s  }\n' % (t, ''.join(ls)) for t, ls in sorted(by_type.items()))
    return 'package %s;\n\n/* generated by tools/fixres.py from the library R.txt */\npublic final class R {\n%s}\n' % (pkg, body), missing


def sync_tree(src, dst):
    """Copy src tree to dst, writing only changed files, deleting stale .java."""
    want = set()
    for d, _, fs in os.walk(src):
        for fn in fs:
            rel = os.path.relpath(os.path.join(d, fn), src)
            want.add(rel)
            put(os.path.join(dst, rel), open(os.path.join(d, fn), encoding='utf-8').read())
    for d, _, fs in os.walk(dst, topdown=False):
        for fn in fs:
            if os.path.relpath(os.path.join(d, fn), dst) not in want:
                os.remove(os.path.join(d, fn))
        if not os.listdir(d):
            os.rmdir(d)


def put(path, content):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == content:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as w:
        w.write(content)


# ---------- main ----------
def stamp(root, app_package, all_aars):
    h = hashlib.sha1((app_package + open(__file__).read()).encode())
    files = [a[2] for a in all_aars] + [os.path.join(root, p) for p in
             ('src/main/AndroidManifest.xml', 'tools/r-packages.txt')]
    for top in ('src/main/res', 'src/main/assets'):
        for d, _, fs in os.walk(os.path.join(root, top)):
            files += [os.path.join(d, f) for f in fs]
    for f in sorted(files):
        st = os.stat(f) if os.path.exists(f) else None
        h.update(('%s %s %s\n' % (f, st and st.st_size, st and st.st_mtime_ns)).encode())
    return h.hexdigest()


def link(root, app_package):
    root = os.path.abspath(root)
    t0 = time.time()
    j = lambda *p: os.path.join(root, *p)
    write_test_config(root, app_package)
    all_aars = aars(root)
    st = stamp(root, app_package, all_aars)
    stamp_file = j('target/aar/.fixres.stamp')
    outs = [j('target/resources.ap_'), j('target/R.txt'), stamp_file]
    if all(os.path.exists(o) for o in outs) and open(stamp_file).read() == st:
        log('up to date (%.1fs)' % (time.time() - t0)); return
    unzip_aars(root)
    libs = [a for a in all_aars if a[0] == 'compile' and os.path.isdir(os.path.join(a[3], 'res'))]
    app_res = j('src/main/res')
    # -S order = precedence: app res, then libraries by file name. Global decisions in key => redo all res-fixed
    owners, macros = scan([app_res] + [os.path.join(a[3], 'res') for a in libs])
    key = hashlib.sha1(repr((open(__file__).read(), [a[1] for a in libs], sorted(owners.items()), sorted(macros.items()))).encode()).hexdigest()
    res_dirs, dropped = [], []
    for scope, name, f, d in libs:
        out = os.path.join(d, 'res-fixed')
        kf = os.path.join(d, '.res-fixed.key')
        k = '%s %s' % (key, os.stat(f).st_mtime_ns)
        if not (os.path.isdir(out) and os.path.exists(kf) and open(kf).read() == k):
            shutil.rmtree(out, ignore_errors=True)
            fx = Fixer(os.path.join(d, 'res'), out, owners, macros)
            fx.run()
            open(os.path.join(d, '.res-fixed.dropped'), 'w').write(''.join(x + '\n' for x in fx.dropped + sorted(fx.gone)))
            open(kf, 'w').write(k)
        else:  # consume this library's definitions
            for n, o in owners.items():
                if o == os.path.join(d, 'res'):
                    owners[n] = None
        dropped += ['%s: %s' % (name, x) for x in open(os.path.join(d, '.res-fixed.dropped')).read().split('\n') if x]
        res_dirs.append(out)
    t1 = time.time()
    # packages
    main_pkg = manifest_package(j('src/main/AndroidManifest.xml'))
    app_pkgs = [main_pkg] + [app_package] * (app_package != main_pkg)
    rp = j('tools/r-packages.txt')
    for l in open(rp) if os.path.exists(rp) else ():
        if l.strip() and not l.startswith('#') and l.strip() not in app_pkgs:
            app_pkgs.append(l.strip())
    lib_names = {}
    for scope, name, f, d in all_aars:
        rt = os.path.join(d, 'R.txt')
        if scope == 'compile' and os.path.exists(rt) and os.path.getsize(rt) > 0:
            pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
            if pkg not in app_pkgs:
                lib_names.setdefault(pkg, {}).update(read_rtxt(rt))
    tmp = j('target/aar/.r-tmp')
    shutil.rmtree(tmp, ignore_errors=True); os.makedirs(tmp)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '35',
           '-M', j('src/main/AndroidManifest.xml'), '-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FW, '-J', tmp, '-F', j('target/resources.ap_'), '--output-text-symbols', j('target')]
    if os.path.isdir(j('src/main/assets')):
        cmd += ['-A', j('src/main/assets')]
    if len(app_pkgs) > 1:
        cmd += ['--extra-packages', ':'.join(app_pkgs[1:])]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr[-20000:])
        raise RuntimeError('aapt failed (%d)' % p.returncode)
    t2 = time.time()
    merged = read_rtxt(j('target/R.txt'))
    missing = 0
    for pkg, names in lib_names.items():
        src, m = lib_rjava(pkg, names, merged)
        missing += m
        put(os.path.join(tmp, pkg.replace('.', '/'), 'R.java'), src)
    sync_tree(tmp, j('target/generated-sources/r'))
    shutil.rmtree(tmp)
    open(stamp_file, 'w').write(st)
    for x in dropped:
        log('dropped', x)
    log('%d res dirs, %d library R, %d app R; %d R.txt names not linked; fix %.1fs, aapt %.1fs, total %.1fs'
        % (len(res_dirs), len(lib_names), len(app_pkgs), missing, t1 - t0, t2 - t1, time.time() - t0))


def write_test_config(root, app_package):
    j = lambda *p: os.path.join(root, *p)
    put(j('target/test-classes/com/android/tools/test_config.properties'), ''.join('%s=%s\n' % kv for kv in (
        ('android_resource_apk', j('target/resources.ap_')),
        ('android_merged_manifest', j('src/main/AndroidManifest.xml')),
        ('android_merged_resources', j('src/main/res')),
        ('android_merged_assets', j('src/main/assets')),
        ('android_custom_package', app_package))))


if __name__ == '__main__':
    if len(sys.argv) != 2:
        sys.exit('usage: python3 tools/fixres.py <app_package>   (run from the repo root)')
    link(os.getcwd(), sys.argv[1])
