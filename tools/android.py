#!/usr/bin/env python3
"""The Android steps of the Maven build, which has no Android plugin.

unpack <target>: unzips classes.jar and libs/*.jar of every AAR in <target>/aar into
  <target>/classes, and copies each AAR's res/ into <target>/aar-res/<name>/res with its package
  name beside it, made readable for Debian's aapt (framework-res is API 29, and <id> tags are unknown
  to it).
aapt <target> <app-dir> <libs-target>: compiles the app's manifest and res/ with every AAR's res/
  into R.java (the app's package and each AAR's) and a resource apk, with the app's assets (.tflite
  models stored uncompressed, so that AssetManager.openFd can map them), and writes the config file
  through which Robolectric finds them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_QUALIFIER = re.compile(r"-v(\d+)$")


def unpack(target):
    classes = os.path.join(target, "classes")
    res_root = os.path.join(target, "aar-res")
    aar_dir = os.path.join(target, "aar")
    stamp = os.path.join(target, "unpacked")
    names = "\n".join(sorted(os.listdir(aar_dir)))
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with aar.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        for item in jar.namelist():
                            if not item.endswith("/") and item != "META-INF/MANIFEST.MF":
                                jar.extract(item, classes)
            resources = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not resources:
                continue
            out = os.path.join(res_root, name[:-4])
            package = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1)
            for entry in resources:
                folder = entry.split("/")[1]
                level = NEWER_QUALIFIER.search(folder)
                if level and int(level.group(1)) > 29:
                    continue
                data = re.sub(rb'\s+android:lStar="[^"]*"|<attr name="android:lStar"/>', b"", aar.read(entry))
                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item name="\1" type="id"/>', data)
                path = os.path.join(out, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            with open(os.path.join(out, "package"), "w") as f:
                f.write(package.decode())
    with open(stamp, "w") as f:
        f.write(names)


def aapt(target, app_dir, libs_target):
    res_root = os.path.join(libs_target, "aar-res")
    libraries = sorted(os.listdir(res_root))
    packages = []
    for lib in libraries:
        with open(os.path.join(res_root, lib, "package")) as f:
            package = f.read().strip()
        if package not in packages:
            packages.append(package)
    generated = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(app_dir, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-S", os.path.join(app_dir, "src", "main", "res")]
    for lib in libraries:
        command += ["-S", os.path.join(res_root, lib, "res")]
    command += ["-A", os.path.join(app_dir, "src", "main", "assets"), "-0", "tflite"]
    command += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages), "-J", generated, "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, "com.ixvario.lovedoves"))


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        aapt(*sys.argv[2:5])
