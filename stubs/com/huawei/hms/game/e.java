// Stand-in for the game SDK's bridge delegate: only its class name is passed to BuoyBridgeActivity.
package com.huawei.hms.game;

public class e {
}
