package evdenor;

/**
 * Lock object that CrashLogManager keeps as its static lock.
 */
public final class LockHolder {}
