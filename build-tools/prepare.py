#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml):
1. unpacks the AAR libraries' classes into target/classes (test-only ones into target/test-classes);
2. compiles the resources of the app and of every AAR with Debian's aapt into a resource apk and R.java files;
3. generates the kotlinx.android.synthetic accessors from the app's layouts;
4. mirrors src/main/java into target/app-src, less the files listed in build-tools/excluded.txt.
Each step is skipped when its inputs did not change."""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'id.dalvavik.android'
# Packages the code reads R ids from that no served AAR brings.
EXTRA_PACKAGES = ['com.google.android.libraries.maps', 'id.dalvavik.flutter_module.aps_flutter']


def stamp_ok(name, key):
    path = os.path.join(TARGET, 'stamps', name)
    return os.path.exists(path) and open(path).read() == key


def stamp_set(name, key):
    os.makedirs(os.path.join(TARGET, 'stamps'), exist_ok=True)
    with open(os.path.join(TARGET, 'stamps', name), 'w') as f:
        f.write(key)


def tree_key(*dirs):
    h = hashlib.sha1()
    for d in dirs:
        for base, _, files in sorted(os.walk(d)):
            for f in sorted(files):
                p = os.path.join(base, f)
                st = os.stat(p)
                h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def extract_jar(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            # Kotlin finds top-level functions through the .kotlin_module files
            if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                z.extract(n, dest)


def unpack_aars(folder, classes_dest, exclude=()):
    """Unzips each AAR under target/aar/<name> and extracts its classes. Returns the unpacked folders."""
    out = []
    if not os.path.isdir(folder):
        return out
    for f in sorted(os.listdir(folder)):
        if not f.endswith('.aar') or f in exclude:
            continue
        dest = os.path.join(TARGET, 'aar', f[:-4])
        out.append(dest)
        if stamp_ok('aar-' + f, classes_dest):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(folder, f)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                extract_jar(j, classes_dest)
        stamp_set('aar-' + f, classes_dest)
    return out


# ---------------------------------------------------------------- resources

def rewrite_values(text):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>\s*', '', text)
    # attrs that framework-res 29 lacks
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item\s+name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'android:lStar="[^"]*"', '', text)

    def fix_styleable(m):
        body = m.group(2)
        seen = set()
        out = []
        for line in re.split(r'(?=<attr\b)', body):
            mm = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if mm:
                name = mm.group(1)
                if name in seen:
                    # drop the duplicate declaration (with its body if any)
                    if re.match(r'<attr[^>]*/>', line):
                        out.append(line[re.match(r'<attr[^>]*/>', line).end():])
                    continue
                seen.add(name)
                if name in ('android:translationX', 'android:translationY', 'android:translationZ'):
                    line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line, count=1)
            out.append(line)
        return m.group(1) + ''.join(out) + m.group(3)

    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, text, flags=re.S)
    return text


def collect_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for base, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml') and os.path.basename(base).startswith('values'):
                    t = open(os.path.join(base, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', t):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_res(src, dest, macros):
    for base, _, files in os.walk(src):
        rel = os.path.relpath(base, src)
        kind = rel.split(os.sep)[0]
        if kind.startswith('navigation'):  # AAPT1 knows no navigation type: graphs become xml resources
            rel = 'xml' + rel[len('navigation'):]
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            s = os.path.join(base, f)
            d = os.path.join(dest, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding='utf-8').read().replace('@navigation/', '@xml/')
            if '@macro/' in t:
                t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if kind.startswith('values'):
                t = rewrite_values(t)
            else:
                t = re.sub(r'android:lStar="[^"]*"', '', t)
                t = re.sub(r'"@id/', '"@+id/', t)
            with open(d, 'w', encoding='utf-8') as out:
                out.write(t)


def manifest_package(aar_dir):
    m = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    mm = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return mm.group(1) if mm else None


def lstar_fix(rdir):
    """aapt links against framework-res 29, which lacks android:lStar; the AndroidX code reads it."""
    for base, _, files in os.walk(rdir):
        for f in files:
            if f != 'R.java':
                continue
            p = os.path.join(base, f)
            t = open(p, encoding='utf-8').read()
            t = re.sub(r'/\*\*.*?\*/', '', t, flags=re.S)
            t = re.sub(r'\n\s*\n', '\n', t)
            m = re.search(r'public static final int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};', t)
            if m and 'ColorStateListItem_android_lStar' not in t:
                ids = [x.strip() for x in m.group(1).split(',') if x.strip()]
                idx = {}
                for k, v in re.findall(r'public static final int ColorStateListItem_(\w+)\s*=\s*(\d+);', t):
                    idx[k] = ids[int(v)]
                idx['android_lStar'] = '0x01010647'
                order = sorted(idx.items(), key=lambda kv: int(kv[1], 16))
                t = t.replace(m.group(0), 'public static final int[] ColorStateListItem={' +
                              ', '.join(v for _, v in order) + '};')
                t = re.sub(r'\s*public static final int ColorStateListItem_\w+\s*=\s*\d+;', '', t)
                decl = ''.join(f'\n    public static final int ColorStateListItem_{k}={i};' for i, (k, _) in enumerate(order))
                t = t.replace('public static final int[] ColorStateListItem={', decl.lstrip('\n') + '\n    public static final int[] ColorStateListItem={', 1)
            with open(p, 'w', encoding='utf-8') as out:
                out.write(t)


def resources(aar_dirs):
    app_res = os.path.join(ROOT, 'src/main/res')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src/main/assets')
    lib_res = [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
    key = tree_key(app_res, assets) + ':' + str(os.stat(manifest).st_mtime_ns) + ':' + ','.join(lib_res) + open(__file__).read()
    if stamp_ok('resources', hashlib.sha1(key.encode()).hexdigest()):
        return
    work = os.path.join(TARGET, 'res-work')
    shutil.rmtree(work, ignore_errors=True)
    macros = collect_macros(lib_res)
    dirs = []
    for i, src in enumerate([app_res] + lib_res):
        if not os.path.isdir(src):
            continue
        d = os.path.join(work, str(i))
        copy_res(src, d, macros)
        dirs.append(d)
    packages = []
    for d in aar_dirs:
        r_txt = os.path.join(d, 'R.txt')
        pkg = manifest_package(d)
        if pkg and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0 and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
    packages += [p for p in EXTRA_PACKAGES if p not in packages]
    rdir = os.path.join(TARGET, 'generated-sources/r-new')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(TARGET, 'resources/resources.ap_')
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '29',
           '-M', manifest, '-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-J', rdir, '-F', apk + '.tmp']
    for d in dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    # a library's assets go into the apk as well (threetenabp's TZDB.dat)
    cmd += [x for d in aar_dirs if os.path.isdir(os.path.join(d, 'assets')) for x in ('-A', os.path.join(d, 'assets'))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    # While resources are being written (RES_ERRORS_OK set), files aapt rejects are left out.
    for _ in range(20 if os.environ.get('RES_ERRORS_OK') else 0):
        bad = set(re.findall(r'(' + re.escape(work) + r'/[^:\s]+\.xml):\d+: error', r.stdout + r.stderr))
        if r.returncode == 0 or not bad:
            break
        sys.stderr.write('left out: ' + ' '.join(bad) + '\n')
        for b in bad:
            os.remove(b)
        r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    os.replace(apk + '.tmp', apk)
    lstar_fix(rdir)
    final = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(final, ignore_errors=True)
    os.replace(rdir, final)
    stamp_set('resources', hashlib.sha1(key.encode()).hexdigest())


# ---------------------------------------------------------------- kotlinx.android.synthetic

KEYWORDS = {'as', 'break', 'class', 'continue', 'do', 'else', 'false', 'for', 'fun', 'if', 'in', 'interface', 'is',
            'null', 'object', 'package', 'return', 'super', 'this', 'throw', 'true', 'try', 'typealias', 'typeof',
            'val', 'var', 'when', 'while'}
WIDGET_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
VIEW_CLASSES = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
WEBKIT = {'WebView'}


def view_class(tag, attrs):
    if tag == 'include' or tag == 'merge' or tag == 'fragment' or tag == 'requestFocus':
        return 'android.view.View'
    if tag == 'view':
        m = re.search(r'\bclass="([^"]+)"', attrs)
        return m.group(1).replace('$', '.') if m else 'android.view.View'
    if '.' in tag:
        return tag
    if tag in VIEW_CLASSES:
        return 'android.view.' + tag
    if tag in WEBKIT:
        return 'android.webkit.' + tag
    return 'android.widget.' + tag


def synthetic():
    layout_dirs = []
    res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(res):
        layout_dirs = [os.path.join(res, d) for d in os.listdir(res) if d == 'layout' or d.startswith('layout-')]
    used = set()
    for base, _, files in os.walk(os.path.join(TARGET, 'app-src')):
        for f in files:
            if f.endswith('.kt'):
                used.update(re.findall(r'import kotlinx\.android\.synthetic\.main\.(\w+)', open(os.path.join(base, f), encoding='utf-8').read()))
    key = tree_key(*layout_dirs) + ','.join(sorted(used)) + open(__file__).read()
    if stamp_ok('synthetic', hashlib.sha1(key.encode()).hexdigest()):
        return
    out = os.path.join(TARGET, 'generated-sources/synthetic')
    shutil.rmtree(out, ignore_errors=True)
    layouts = {}
    for d in layout_dirs:
        for f in os.listdir(d):
            if not f.endswith('.xml') or f[:-4] not in used:
                continue
            t = open(os.path.join(d, f), encoding='utf-8').read()
            ids = layouts.setdefault(f[:-4], {})
            for m in re.finditer(r'<([A-Za-z][\w.$]*)((?:\s[^>]*?)?)/?>', t, re.S):
                tag, attrs = m.group(1), m.group(2)
                mm = re.search(r'android:id="@\+?id/(\w+)"', attrs)
                if not mm:
                    continue
                cls = view_class(tag, attrs)
                prev = ids.get(mm.group(1))
                ids[mm.group(1)] = cls if prev in (None, cls) else 'android.view.View'
    helper = os.path.join(out, 'kotlinx/android/synthetic/SyntheticFind.java')
    os.makedirs(os.path.dirname(helper))
    with open(helper, 'w') as h:
        h.write('''// Generated by build-tools/prepare.py: the lookups behind the kotlinx.android.synthetic accessors.
package kotlinx.android.synthetic;

public final class SyntheticFind {
    private SyntheticFind() {}
    @SuppressWarnings("unchecked")
    public static <T> T inActivity(android.app.Activity a, int id) { return (T) a.findViewById(id); }
    @SuppressWarnings("unchecked")
    public static <T> T inFragment(androidx.fragment.app.Fragment f, int id) {
        android.view.View v = f.getView();
        return v == null ? null : (T) v.findViewById(id);
    }
    @SuppressWarnings("unchecked")
    public static <T> T inView(android.view.View v, int id) { return (T) v.findViewById(id); }
    @SuppressWarnings("unchecked")
    public static <T> T inDialog(android.app.Dialog d, int id) { return (T) d.findViewById(id); }
}
''')
    for name, ids in layouts.items():
        pkg = f'kotlinx.android.synthetic.main.{name}'
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(os.path.join(d, 'view'), exist_ok=True)
        a = [f'// Generated by build-tools/prepare.py from layout {name}.xml\n@file:Suppress("UNCHECKED_CAST", "USELESS_CAST")\npackage {pkg}\n\nimport kotlinx.android.synthetic.SyntheticFind\nimport {APP_PACKAGE}.R\n']
        v = [f'// Generated by build-tools/prepare.py from layout {name}.xml\n@file:Suppress("UNCHECKED_CAST", "USELESS_CAST")\npackage {pkg}.view\n\nimport kotlinx.android.synthetic.SyntheticFind\nimport {APP_PACKAGE}.R\n']
        for i, cls in sorted(ids.items()):
            n = f'`{i}`' if i in KEYWORDS else i
            a.append(f'internal val android.app.Activity.{n}: {cls} get() = SyntheticFind.inActivity<{cls}>(this, R.id.{i})')
            a.append(f'internal val androidx.fragment.app.Fragment.{n}: {cls} get() = SyntheticFind.inFragment<{cls}>(this, R.id.{i})')
            a.append(f'internal val android.app.Dialog.{n}: {cls} get() = SyntheticFind.inDialog<{cls}>(this, R.id.{i})')
            v.append(f'internal val android.view.View.{n}: {cls} get() = SyntheticFind.inView<{cls}>(this, R.id.{i})')
        with open(os.path.join(d, 'Layout.kt'), 'w') as f:
            f.write('\n'.join(a) + '\n')
        with open(os.path.join(d, 'view', 'Layout.kt'), 'w') as f:
            f.write('\n'.join(v) + '\n')
    stamp_set('synthetic', hashlib.sha1(key.encode()).hexdigest())


# ---------------------------------------------------------------- sources

def mirror_sources():
    src = os.path.join(ROOT, 'src/main/java')
    dest = os.path.join(TARGET, 'app-src')
    excluded = []
    for line in open(os.environ.get('EXCLUDED_LIST', os.path.join(ROOT, 'build-tools/excluded.txt')), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.append(line.rstrip('/'))

    def is_excluded(rel):
        return any(rel == e or rel.startswith(e + '/') for e in excluded)

    wanted = set()
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if not is_excluded(rel):
                wanted.add(rel)
    for base, _, files in os.walk(dest):
        for f in files:
            p = os.path.join(base, f)
            if os.path.relpath(p, dest) not in wanted:
                os.remove(p)
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dest, rel)
        if os.path.exists(d) and os.stat(d).st_mtime_ns == os.stat(s).st_mtime_ns and os.path.getsize(d) == os.path.getsize(s):
            continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)


def build_config():
    d = os.path.join(TARGET, 'generated-sources/r', *APP_PACKAGE.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'BuildConfig.java'), 'w') as f:
        f.write(f'package {APP_PACKAGE};\n\npublic final class BuildConfig {{\n'
                f'    public static final boolean DEBUG = false;\n    public static final String APPLICATION_ID = "{APP_PACKAGE}";\n}}\n')


def main():
    os.makedirs(TARGET, exist_ok=True)
    if not os.path.isdir(os.path.join(TARGET, 'aars')):  # a check run in another folder takes the build's AARs
        os.symlink(os.path.join(ROOT, 'target/aars'), os.path.join(TARGET, 'aars'))
    os.makedirs(os.path.join(TARGET, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(TARGET, 'test-classes'), exist_ok=True)
    aars = unpack_aars(os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'classes'))
    unpack_aars(os.path.join(TARGET, 'aars-test'), os.path.join(TARGET, 'test-classes'),
                exclude=set(os.listdir(os.path.join(TARGET, 'aars'))) if os.path.isdir(os.path.join(TARGET, 'aars')) else ())
    resources(aars)
    mirror_sources()
    synthetic()
    build_config()


if __name__ == '__main__':
    main()
