// Stand-in for the game SDK's task type: a run() that m subclasses anonymously and q keeps.
package com.huawei.hms.game;

public interface t {
    void run();
}
