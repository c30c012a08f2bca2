set -e
mvn -q dependency:copy-dependencies
npm i --prefix target @capacitor/android@4.8.2
C=target/node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/aar
for a in target/dependency/*.aar; do
  d=target/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d.zip
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt2 compile --dir $C/res -o target/aar/capacitor.zip
aapt2 compile --dir src/main/res -o target/aar/app.zip
awk '/class/{t=$5} / = 0x/{n=$4; if (t == "style") gsub("_", ".", n); sub(";", "", $6); print "in.obromex.creditbook:" t "/" n " = " $6}' src/main/java/in/obromex/creditbook/R.java > target/ids.txt
aapt2 link -I target/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml target/aar/*.zip --stable-ids target/ids.txt -A src/main/assets -A $C/assets --java target/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} -o target/app.apk
javac -nowarn -d target/classes -cp "target/classes:target/dependency/*" $(find $C/java target/gen -name '*.java')
mvn test "$@"
