package com.prisavan.learnarenarabicenglish;

/**
 * Right answers counted by the find-the-number screens. The count is static, so it carries over
 * between visits in the same process.
 */
public final class ProgressStats {
    public static int correctAnswers;

    private ProgressStats() {
    }
}
