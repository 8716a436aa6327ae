#!/usr/bin/env python3
"""Builds the app under Maven + Robolectric.

  python3 tools/build.py [maven goals...]     prepare, then run `mvn -B <goals>` (default: test)
  python3 tools/build.py --prepare-only        only the preparation steps below

Preparation (everything lands in target/):
  1. Maven copies every AAR the pom resolves (and tools/direct-artifacts.txt) to target/aars.
  2. Each AAR's classes.jar and libs/*.jar are merged into target/aar/aar-classes.jar, which the
     pom's `aars` profile puts on the class path.
  3. aapt2 (from the registry; run through qemu-x86_64 on other machines) compiles the AARs' res/
     and src/main/res, links them against the android-all jar into target/resources.ap_, and
     writes R for the app package, the app's other R packages, and each library package.
  4. src/main/java, less the files listed in tools/excluded-sources.txt, is copied to
     target/build-src, which the pom compiles.
  5. target/robolectric-config holds com/android/tools/test_config.properties for Robolectric.
"""
import hashlib, io, os, platform, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AAPT2 = 'com.android.tools.build:aapt2:8.13.2-14304508:jar:linux'
ANDROID_ALL = 'org.robolectric:android-all:15-robolectric-14663667-2'
APP_PACKAGE = 'com.ralvodex.mzadyemen'
# the other packages whose R the code reads (imported, or the file's own package)
EXTRA_PACKAGES = ['com.ralvodex', 'app', 'com.eltavik.ecomm', 'com.ralvodex.binding', 'com.ralvodex.client',
                  'com.beldetro.pro', 'com.beldetro.pro.uikit', 'com.jalnerio.www', 'com.lannevan', 'com.lorlerex',
                  'com.desmond.squarecamera', 'app.bid', 'app.time', 'com.ralvodex.mzadyemen.fragments']
EXCLUDED = os.path.join(ROOT, 'tools', 'excluded-sources.txt')


def mvn(*args, quiet=True):
    cmd = ['mvn', '-B'] + (['-q'] if quiet else []) + list(args)
    subprocess.run(cmd, cwd=ROOT, check=True)


def fetch(coord, outdir):
    """Copies one artifact (no transitive resolution) into outdir; returns its path."""
    os.makedirs(outdir, exist_ok=True)
    g, a, v = coord.split(':')[:3]
    rest = coord.split(':')[3:]
    typ = rest[0] if rest else 'jar'
    cls = rest[1] if len(rest) > 1 else ''
    name = '%s-%s%s.%s' % (a, v, '-' + cls if cls else '', typ)
    path = os.path.join(outdir, name)
    if not os.path.exists(path):
        mvn('dependency:copy', '-Dartifact=%s:%s:%s:%s%s' % (g, a, v, typ, ':' + cls if cls else ''),
            '-DoutputDirectory=' + outdir, '-Dmdep.overWriteIfNewer=false')
    return path


def copy_aars():
    out = os.path.join(T, 'aars')
    stamp = os.path.join(out, '.stamp')
    key = hashlib.sha1(open(os.path.join(ROOT, 'pom.xml'), 'rb').read()).hexdigest()
    direct = os.path.join(ROOT, 'tools', 'direct-artifacts.txt')
    if os.path.exists(direct):
        key += hashlib.sha1(open(direct, 'rb').read()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return out
    shutil.rmtree(out, ignore_errors=True)
    mvn('dependency:copy-dependencies', '-DincludeTypes=aar', '-DoutputDirectory=' + out,
        '-Dmdep.prependGroupId=true')
    if os.path.exists(direct):
        for line in open(direct):
            line = line.split('#')[0].strip()
            if line:
                fetch(line, out)
    open(stamp, 'w').write(key)
    return out


def unpack_aars(aar_dir):
    """Merges classes into one jar; returns [(package, res_dir, R.txt path)] per AAR."""
    libs = []
    merged = os.path.join(T, 'aar', 'aar-classes.jar')
    exploded = os.path.join(T, 'aar', 'exploded')
    names = sorted(f for f in os.listdir(aar_dir) if f.endswith(('.aar', '.jar')))
    stamp = os.path.join(T, 'aar', '.stamp')
    key = '\n'.join(names)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(merged))
    if fresh:
        shutil.rmtree(os.path.join(T, 'aar'), ignore_errors=True)
        os.makedirs(exploded)
    seen = set()
    out = zipfile.ZipFile(merged + '.tmp', 'w', zipfile.ZIP_DEFLATED) if fresh else None

    def add_jar(data):
        with zipfile.ZipFile(data) as j:
            for e in j.infolist():
                if e.is_dir() or e.filename in seen or e.filename.startswith('META-INF/') and \
                        e.filename.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                    continue
                seen.add(e.filename)
                out.writestr(e, j.read(e))

    for n in names:
        d = os.path.join(exploded, n[:-4])
        if fresh:
            with zipfile.ZipFile(os.path.join(aar_dir, n)) as z:
                if n.endswith('.jar'):
                    add_jar(os.path.join(aar_dir, n))
                    continue
                for e in z.namelist():
                    if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                        add_jar(io.BytesIO(z.read(e)))
                    elif e.startswith('res/') or e in ('AndroidManifest.xml', 'R.txt'):
                        z.extract(e, d)
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                libs.append((m.group(1), os.path.join(d, 'res'), os.path.join(d, 'R.txt')))
    if fresh:
        out.close()
        os.replace(merged + '.tmp', merged)
        open(stamp, 'w').write(key)
    return libs


def aapt2_cmd():
    tools = os.path.join(T, 'tools')
    exe = os.path.join(tools, 'aapt2')
    if not os.path.exists(exe):
        jar = fetch(AAPT2, tools)
        with zipfile.ZipFile(jar) as z:
            z.extract('aapt2', tools)
        os.chmod(exe, 0o755)
    if platform.machine() in ('x86_64', 'AMD64'):
        return [exe]
    return ['qemu-x86_64', '-L', '/', exe]


def run(cmd):
    r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('failed: ' + ' '.join(cmd[:6]) + ' ...')
    return r


def resources(libs):
    aapt2 = aapt2_cmd()
    flat = os.path.join(T, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    overlays = []
    for pkg, res, _ in libs:
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        z = os.path.join(flat, os.path.basename(os.path.dirname(res)) + '.zip')
        if not os.path.exists(z):
            run(aapt2 + ['compile', '--dir', res, '-o', z])
        overlays.append(z)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    app_zip = os.path.join(flat, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    if os.path.isdir(app_res):
        run(aapt2 + ['compile', '--dir', app_res, '-o', app_zip])
        overlays.append(app_zip)
    android_all = fetch(ANDROID_ALL, os.path.join(T, 'tools'))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rtxt = os.path.join(T, 'R.txt')
    cmd = aapt2 + ['link', '-I', android_all, '--manifest', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
                   '-o', os.path.join(T, 'resources.ap_'), '--java', gen, '--custom-package', APP_PACKAGE,
                   '--extra-packages', ':'.join(EXTRA_PACKAGES), '--auto-add-overlay', '--no-version-vectors',
                   '--output-text-symbols', rtxt, '-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    stable = os.path.join(ROOT, 'tools', 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    for z in overlays:
        cmd += ['-R', z]
    run(cmd)
    library_r(libs, rtxt, gen)


def library_r(libs, rtxt, gen):
    """R for each library package: its own symbols (its R.txt) with the ids of the linked table."""
    table = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    done = {APP_PACKAGE, *EXTRA_PACKAGES}
    for pkg, _, own in libs:
        if pkg in done or not os.path.exists(own):
            continue
        done.add(pkg)
        types = {}
        for line in open(own):
            parts = line.split(' ', 3)
            if len(parts) >= 3 and (parts[1], parts[2]) in table:
                types.setdefault(parts[1], []).append(parts[2])
        out = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(types):
            out.append('  public static final class %s {' % t)
            for name in types[t]:
                jt, value = table[(t, name)]
                if jt == 'int[]':
                    out.append('    public static final int[] %s = %s;' % (name, value))
                else:
                    out.append('    public static final int %s = %s;' % (name, value))
            out.append('  }')
        out.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


def excluded():
    if not os.path.exists(EXCLUDED):
        return set()
    return {l.strip() for l in open(EXCLUDED) if l.strip() and not l.startswith('#')}


def sources():
    """src/main/java less the left-out files, and the stand-ins in stubs/android."""
    out = os.path.join(T, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    skip = excluded()
    for src in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs', 'android')):
        for d, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in skip or not f.endswith(('.java', '.kt')):
                    continue
                dst = os.path.join(out, os.path.relpath(os.path.join(d, f), src))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dst)


def robolectric_config():
    d = os.path.join(T, 'robolectric-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
        f.write('android_merged_assets=%s\n' % assets)


def prepare():
    aars = copy_aars()
    libs = unpack_aars(aars)
    resources(libs)
    sources()
    robolectric_config()


def main():
    args = sys.argv[1:]
    prepare()
    if args == ['--prepare-only']:
        return
    mvn(*(args or ['test']), quiet=False)


if __name__ == '__main__':
    main()
