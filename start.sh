#!/usr/bin/env bash
# Starts one program in Robolectric (its host here) against the stand-in server and prints each screen.
# usage: ./start.sh somnambulist|jcrb [step ...]
#   step: a view to tap (id name or shown text), name=text to type into a field, back, or launch
set -euo pipefail
cd "$(dirname "$0")"
program="${1:?usage: ./start.sh somnambulist|jcrb [step ...]}"
shift
START_STEPS="$(printf '%s\n' "$@")"
export START_STEPS
exec mvn -q -pl "$program" -am test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
