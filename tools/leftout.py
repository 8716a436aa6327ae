#!/usr/bin/env python3
"""Works out tools/excluded-sources.txt: the source files that do not compile yet.

  python3 tools/leftout.py          retry every listed file, then compile, list the files with
                                    errors, and repeat until the rest compiles
  python3 tools/leftout.py --keep   start from the current list (faster: only adds)

The list only shrinks between submissions: run it after a change that makes files compile.
"""
import os, re, shutil, subprocess, sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import build  # noqa: E402

ERR = re.compile(r'^\[ERROR\]\s+(?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d+|\s)')
# a Kotlin backend crash names its file this way
CRASH = re.compile(r'^(?:\[ERROR\] )?File being compiled: (?:file://)?(/\S+?\.kt)$')


def compile_errors():
    # classes of an earlier round would stand in for files left out since
    shutil.rmtree(os.path.join(build.T, 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', 'compile'], cwd=build.ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    base = os.path.join(build.T, 'build-src') + os.sep
    for line in out.splitlines():
        m = ERR.match(line) or CRASH.match(line)
        if m and m.group(1).startswith(base):
            rel = m.group(1)[len(base):]
            for root in (os.path.join('src', 'main', 'java'), os.path.join('stubs', 'android')):
                if os.path.exists(os.path.join(build.ROOT, root, rel)):
                    bad.add(os.path.join(root, rel))
    if r.returncode and not bad:
        sys.stderr.write(out[-6000:])
        raise SystemExit('compile failed without file errors')
    return r.returncode == 0, bad


def write(files):
    files = {f for f in files if os.path.exists(os.path.join(build.ROOT, f))}
    with open(build.EXCLUDED, 'w') as f:
        f.write('\n'.join(sorted(files)) + ('\n' if files else ''))


def main():
    files = build.excluded() if '--keep' in sys.argv else set()
    build.prepare()
    while True:
        write(files)
        build.sources()
        ok, bad = compile_errors()
        print('left out: %d, new errors in: %d' % (len(files), len(bad)), flush=True)
        if ok:
            break
        if bad <= files:
            raise SystemExit('errors in files that cannot be left out: %s' % sorted(bad)[:10])
        files |= bad
    write(files)


if __name__ == '__main__':
    main()
