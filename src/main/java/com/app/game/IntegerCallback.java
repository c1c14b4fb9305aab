package com.app.game;

@FunctionalInterface
public interface IntegerCallback {
    void run(int value);
}
