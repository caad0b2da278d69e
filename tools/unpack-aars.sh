#!/bin/sh
# Unpacks each AAR in the folder given into a folder of its own name, and rewrites the
# few resource forms that only aapt2 reads into the forms that Debian's aapt reads.
# Attributes newer than Debian's framework-res (android:lStar) become the library's own
# attribute of the same R field name, so the library's R.styleable indexes stay.
cd "$1" || exit 1
for f in *.aar; do
  d="${f%.aar}"
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d" || exit 1
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
    -e 's|<attr name="android:\(lStar\)"\s*/>|<attr name="android_\1" format="float"/>|g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
done
