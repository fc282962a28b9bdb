#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go
to target/classes (test-only ones to target/test-classes), their res to target/aar-res after the
rewrites Debian's aapt (v1) needs. Pins the ids of src/main/java/com/allatia/chain/chap/R.java with
a generated public.xml, links everything with aapt against Debian's framework-res.apk into
target/resources.ap_, writes app.R (with extendable nested classes) and a thin R per library
package, and the test_config.properties that tells Robolectric where the resources are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = 'app'
# R classes the code names besides the app's own; each gets a thin R over app.R
CODE_R_PACKAGES = ['com.allatia.chain.chap.base', 'androidx.databinding.library', 'app.dialog.list']
# Old support-library names in SmartRefreshLayout's classes and their AndroidX classes
SUPPORT_TO_ANDROIDX = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/v4/view/NestedScrollingParent', b'androidx/core/view/NestedScrollingParent'),
    (b'android/support/v4/view/NestedScrollingChild', b'androidx/core/view/NestedScrollingChild'),
    (b'android/support/v4/view/ScrollingView', b'androidx/core/view/ScrollingView'),
    (b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android/support/v4/app/FragmentActivity', b'androidx/fragment/app/FragmentActivity'),
    (b'android/support/v4/app/FragmentManager', b'androidx/fragment/app/FragmentManager'),
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
]


def jetify(data):
    """Rewrites the Utf8 entries of a class file's constant pool."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    return bytes(out + data[pos:])


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            with z.open(name) as f, zipfile.ZipFile(f_io(f.read())) as jar:
                for entry in jar.namelist():
                    if not entry.endswith('.class'):
                        continue
                    data = jar.read(entry)
                    if os.path.basename(aar).startswith('io.github.scwang90.'):
                        data = jetify(data)
                    target = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, 'wb') as out:
                        out.write(data)


def f_io(data):
    import io
    return io.BytesIO(data)


def rewrite_values(text):
    # <macro name="m">@x</macro>: inline @macro/m and drop the declaration
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value.strip())
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def unpack_res(aar, dest):
    """Extracts an AAR's res (rewritten for aapt v1) and assets; returns (package, res dir, assets dir)."""
    name = os.path.basename(aar)[:-4]
    root = os.path.join(dest, name)
    shutil.rmtree(root, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        for entry in z.namelist():
            if not (entry.startswith('res/') or entry.startswith('assets/')) or entry.endswith('/'):
                continue
            data = z.read(entry)
            if entry.startswith('res/') and entry.endswith('.xml'):
                text = data.decode('utf-8')
                if entry.startswith('res/values'):
                    text = rewrite_values(text)
                elif entry.startswith('res/layout'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            target = os.path.join(root, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as out:
                out.write(data)
    res = os.path.join(root, 'res')
    assets = os.path.join(root, 'assets')
    return package, res if os.path.isdir(res) else None, assets if os.path.isdir(assets) else None


def write_public_ids(project, dest):
    """Pins every id of the committed R.java to its value."""
    text = open(os.path.join(project, 'src/main/java/com/allatia/chain/chap/R.java'), encoding='utf-8').read()
    ids = re.findall(r'public static final int (\w+) = (\d+);', text)
    values = os.path.join(dest, 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'public_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name, value in ids:
            out.write(f'    <item type="id" name="{name}"/>\n    <public type="id" name="{name}" id="0x{int(value):08x}"/>\n')
        out.write('</resources>\n')


def write_thin_r(gen, package, types):
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write(f'package {package};\n\npublic final class R {{\n')
        for kind in types:
            out.write(f'    public static class {kind} extends {APP_R}.R.{kind} {{ }}\n')
        out.write('}\n')


def main():
    target = sys.argv[1]
    project = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    main_aars = sorted(os.path.join(target, 'aars/main', n) for n in os.listdir(os.path.join(target, 'aars/main')))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = sorted(os.path.join(target, 'aars/test', n) for n in os.listdir(os.path.join(target, 'aars/test'))
                       if n not in main_names)
    stamp = os.path.join(target, 'aar-classes.stamp')
    if not os.path.exists(stamp):
        for aar in main_aars:
            unpack_classes(aar, classes)
        for aar in test_aars:
            unpack_classes(aar, test_classes)
        open(stamp, 'w').close()

    aar_res = os.path.join(target, 'aar-res')
    libs = [unpack_res(aar, aar_res) for aar in main_aars]
    gen_res = os.path.join(target, 'gen-res')
    shutil.rmtree(gen_res, ignore_errors=True)
    write_public_ids(project, gen_res)

    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
               '-S', os.path.join(project, 'src/main/res'), '-S', gen_res]
    for _, res, _ in libs:
        if res:
            command += ['-S', res]
    for _, _, assets in libs:
        if assets:
            command += ['-A', assets]
    command += ['-J', gen, '--custom-package', APP_R, '-F', apk]
    subprocess.run(command, check=True)

    r_file = os.path.join(gen, APP_R, 'R.java')
    text = open(r_file, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    open(r_file, 'w', encoding='utf-8').write(text)
    types = re.findall(r'public static class (\w+)', text)
    packages = set(CODE_R_PACKAGES) | {package for package, _, _ in libs}
    for package in sorted(packages):
        write_thin_r(gen, package, types)

    config = os.path.join(test_classes, 'com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as out:
        out.write('android_merged_manifest=src/main/AndroidManifest.xml\n'
                  f'android_resource_apk={os.path.relpath(apk, project)}\n'
                  'android_custom_package=com.allatia.chain.chap\n')


if __name__ == '__main__':
    main()
