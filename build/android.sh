#!/usr/bin/env bash
# Run by Maven at generate-sources: turns the AARs in target/aar into what javac and Robolectric
# read: their classes in target/classes, R classes for the app and each AAR, and target/res.apk.
# $1 is the jetifier's class path.
set -euo pipefail
t=target
rm -rf $t/classes $t/test-classes $t/res $t/gen
mkdir -p $t/classes $t/res $t/gen
java -cp "$1" build/Jetify.java $t/aar/superrecyclerview-1.1.4.aar $t/superrecyclerview.aar
mv $t/superrecyclerview.aar $t/aar/superrecyclerview-1.1.4.aar
res=() packages=()
for aar in $t/aar/*.aar; do
    dir=$t/res/$(basename $aar .aar)
    unzip -qo $aar -d $dir
    if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d $t/classes; fi
    if [ -d $dir/res ]; then
        # Debian's aapt takes an id only as <item type="id" .../>.
        find $dir/res -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|' {} +
        res+=(-S $dir/res)
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res.apk \
    --extra-packages $(IFS=:; echo "${packages[*]}")
javac -d $t/classes $(find $t/gen -name R.java)
