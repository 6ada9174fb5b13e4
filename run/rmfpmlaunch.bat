mvn -q -f .. exec:exec
