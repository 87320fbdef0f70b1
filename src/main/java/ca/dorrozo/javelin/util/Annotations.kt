package ca.dorrozo.javelin.util
