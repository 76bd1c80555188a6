// Stand-in for com.xiaofeng:flowlayoutmanager, which no registry here serves.
package com.xiaofeng.flowlayoutmanager

/** Where each row of a flow layout starts. */
enum class Alignment {
    LEFT,
    RIGHT,
}
