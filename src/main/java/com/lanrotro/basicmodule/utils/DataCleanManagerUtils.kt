/*
 * Reports the total size of, and clears, the internal and external cache directories.
 */
package com.lanrotro.basicmodule.utils

import android.content.Context
import java.io.File
import java.util.Locale

object DataCleanManagerUtils {
    fun getTotalCacheSize(context: Context): String =
        formatSize(dirSize(context.cacheDir) + dirSize(context.externalCacheDir))

    fun clearAllCache(context: Context) {
        // Only the children are deleted, so the cache directories themselves remain.
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun dirSize(f: File?): Long = when {
        // externalCacheDir can be null, and a null directory counts as zero bytes.
        f == null || !f.exists() -> 0L
        f.isFile -> f.length()
        else -> f.listFiles()?.sumOf { dirSize(it) } ?: 0L
    }

    /**
     * Examples: 1536 bytes gives kb 1.5 and "1.5KB"; 3 MiB gives "3.0MB"; anything under 1024
     * bytes gives "0K".
     */
    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return String.format(Locale.US, "%.1fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format(Locale.US, "%.1fMB", mb)
        return String.format(Locale.US, "%.1fGB", gb)
    }
}
