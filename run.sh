#!/bin/bash
# Starts the app the way its host would, under Robolectric (see RunApp): screens go to target/screens/.
# Native graphics (real pixels in the PNGs) loads on x86_64 Linux only; elsewhere the PNGs hold only colours.
cd "$(dirname "$0")"
mode=LEGACY; [ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -ntp test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode "$@"
