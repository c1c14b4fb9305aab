package com.app.game;

@FunctionalInterface
public interface BooleanCallback {
    void run(boolean value);
}
