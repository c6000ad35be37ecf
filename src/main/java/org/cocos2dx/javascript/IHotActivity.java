/*
 * Declares needStatistics, which takes an isEnd flag and returns a boolean.
 */
package org.cocos2dx.javascript;

public interface IHotActivity {
    boolean needStatistics(boolean isEnd);
}
