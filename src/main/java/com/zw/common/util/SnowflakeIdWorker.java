/*
 * Generates 64-bit IDs that grow over time for one instance by packing four fields: milliseconds
 * since a fixed epoch, a data-center id, a worker id and a counter within each millisecond. nextId
 * is synchronized and keeps lastTimestamp and sequence as shared state, so concurrent callers on
 * one instance get distinct values. IDs from separate instances differ only if each uses a
 * different worker and data-center pair. The clock comes from the overridable currentTimeMillis.
 */
package com.zw.common.util;

/**
 * 雪花算法ID生成器
 *
 * <p> 自高位起：毫秒时间戳差值 | 3位DataCenterId | 7位WorkerId | 12位毫秒内序列
 */
public class SnowflakeIdWorker {

    /** 起始时间戳 2020-01-01 00:00:00 (UTC+8) */
    private static final long EPOCH = 1577808000000L;

    private static final long WORKER_ID_BITS = 7L;
    private static final long DATA_CENTER_ID_BITS = 3L;
    private static final long SEQUENCE_BITS = 12L;

    /**
     * ~(-1L << n) sets the low n bits, giving MAX_WORKER_ID 127, MAX_DATA_CENTER_ID 7 and
     * SEQUENCE_MASK 4095, which allows 4096 IDs per millisecond per instance.
     */
    private static final long MAX_WORKER_ID = ~(-1L << WORKER_ID_BITS);
    private static final long MAX_DATA_CENTER_ID = ~(-1L << DATA_CENTER_ID_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    /**
     * The worker id sits at bit 12, the data center at bit 19 and the timestamp at bit 22. The
     * shifted offset reaches the sign bit once it passes 2^41 - 1 ms, about 69 years after EPOCH.
     */
    private static final long WORKER_ID_SHIFT = SEQUENCE_BITS;
    private static final long DATA_CENTER_ID_SHIFT = SEQUENCE_BITS + WORKER_ID_BITS;
    private static final long TIMESTAMP_SHIFT = DATA_CENTER_ID_SHIFT + DATA_CENTER_ID_BITS;

    private final long workerId;
    private final long dataCenterId;

    /** 毫秒内序列 */
    private long sequence = 0L;
    /** 上次生成ID的时间戳 */
    private long lastTimestamp = -1L;

    /**
     * Rejects ids outside 0..127 and 0..7, so they cannot spill into the neighbouring bit fields.
     */
    public SnowflakeIdWorker(long workerId, long dataCenterId) {
        if (workerId < 0 || workerId > MAX_WORKER_ID) {
            throw new IllegalArgumentException("workerId must be between 0 and " + MAX_WORKER_ID);
        }
        if (dataCenterId < 0 || dataCenterId > MAX_DATA_CENTER_ID) {
            throw new IllegalArgumentException("dataCenterId must be between 0 and " + MAX_DATA_CENTER_ID);
        }
        this.workerId = workerId;
        this.dataCenterId = dataCenterId;
    }

    public synchronized long nextId() {
        long timestamp = currentTimeMillis();
        // 时钟回拨时拒绝生成，避免重复ID
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException("Clock moved backwards, refusing to generate id for "
                    + (lastTimestamp - timestamp) + " milliseconds");
        }

        if (timestamp == lastTimestamp) {
            // Masking wraps 4095 + 1 to 0, and that 0 is the signal that this millisecond has no
            // counter values left.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // 同一毫秒内序列用尽，等到下一毫秒
            while (sequence == 0 && timestamp <= lastTimestamp) {
                // Busy-waits until the clock passes lastTimestamp; sequence stays 0, so the new
                // millisecond starts at counter 0.
                timestamp = currentTimeMillis();
            }
        } else {
            // A new millisecond restarts the counter, so IDs from calls that are spread out all
            // end in sequence 0.
            sequence = 0L;
        }
        lastTimestamp = timestamp;

        // Example: 1000 ms after EPOCH, data center 2, worker 1 and sequence 3 give 1000<<22 |
        // 2<<19 | 1<<12 | 3 = 4194304000 + 1048576 + 4096 + 3 = 4195356675.
        return (timestamp - EPOCH) << TIMESTAMP_SHIFT
                | dataCenterId << DATA_CENTER_ID_SHIFT
                | workerId << WORKER_ID_SHIFT
                | sequence;
    }

    /**
     * 当前毫秒时间
     */
    protected long currentTimeMillis() {
        // Protected, so a subclass can supply a controlled clock, for instance to drive clock
        // rollback or the exhaustion of a millisecond's counter values.
        return System.currentTimeMillis();
    }
}
