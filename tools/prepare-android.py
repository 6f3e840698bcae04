#!/usr/bin/env python3
# Build step run by Maven (pom.xml, phase initialize): puts the classes of the AndroidX/Material aars on the
# classpath, makes their resources readable by Debian's aapt (v1), runs aapt for the app's R and resource apk,
# and writes the file through which Robolectric finds them.
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            tmp = os.path.join(target, 'aar-jar.tmp')
            with open(tmp, 'wb') as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as j:
                for e in j.namelist():
                    if e.startswith('META-INF/') and not e.endswith('.kotlin_module'):
                        continue
                    j.extract(e, into)
            os.remove(tmp)


def macro_bodies(res):
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    return macros


def expand(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    return text


def lStar(m):
    return m.group(0).replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')


def copy_res(res, out):
    macros = macro_bodies(res)
    for folder in sorted(os.listdir(res)):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            dst = os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            text = expand(text, macros)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', lStar, text, flags=re.S)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(dst, 'w', encoding='utf-8').write(text)


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    res_dirs, packages = [], []
    shutil.rmtree(os.path.join(target, 'aar-res'), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        unpack_classes(aar, classes)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if files:
                unpacked = os.path.join(target, 'aar-unpacked', name)
                for n in files:
                    z.extract(n, unpacked)
                out = os.path.join(target, 'aar-res', name)
                copy_res(os.path.join(unpacked, 'res'), out)
                res_dirs.append(out)
    for aar in sorted(glob.glob(os.path.join(target, 'test-aars', '*.aar'))):
        unpack_classes(aar, test_classes)
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'trailsense.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--non-constant-id', '--auto-add-overlay', '-M', manifest,
           '-I', framework, '-S', os.path.join(base, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages + ['com.belvinex.share', 'com.belvinex.shared']))), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    props = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bradelin.trailsense\n'
                % (apk, manifest))


main()
