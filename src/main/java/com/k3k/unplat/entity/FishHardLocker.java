package com.k3k.unplat.entity;

/**
 * 捕鱼难度锁定记录，按 userid 读取（FishHardLockerMapper.selectByPrimaryKey）。
 *
 * No code reads a row of this type: the online watch list comes back as OnlineWatchDto. Add the
 * columns here once a caller needs them.
 */
public class FishHardLocker {

}
