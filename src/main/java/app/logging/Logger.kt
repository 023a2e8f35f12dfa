/*
 * Sends each log call to every planted tree. A tag set through LogForest.tag is stored per thread
 * on each tree and cleared after the next call, so it applies to that one call only. Plant trees
 * before logging, because calls reach only trees in the current snapshot.
 */
package app.logging

import timber.log.Timber

class Logger {

    abstract class LogTree {
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun error(throwable: Throwable?)

        /**
         * Forwards to info with no format arguments.
         */
        fun log(message: String?) = info(message)

        /**
         * A ThreadLocal, so a tag set on one thread never labels another thread's messages.
         */
        val explicitTag = ThreadLocal<String?>()
    }

    /** Writes to Timber, under the tag set through [LogForest.tag]. */
    class TimberTree : LogTree() {
        /**
         * With no tag set, logs through Timber's default tree.
         */
        private fun timber(): Timber.Tree = explicitTag.get()?.let { Timber.tag(it) } ?: Timber.asTree()

        override fun debug(message: String?, vararg args: Any?) = timber().d(message, *args)

        override fun info(message: String?, vararg args: Any?) = timber().i(message, *args)

        override fun error(throwable: Throwable?) = timber().e(throwable)
    }

    // Forwards every call to all registered trees.
    companion object LogForest : LogTree() {

        private val trees = ArrayList<LogTree>()
        /**
         * Readers iterate this copy without locking, while plant rebuilds it under the lock, so a
         * concurrent plant never changes an array mid-loop.
         */
        @Volatile
        private var treeSnapshot = emptyArray<LogTree>()

        val forest: LogTree get() = this

        /** Registers [tree]; Application plants a [TimberTree] at start. */
        @JvmStatic
        fun plant(tree: LogTree) {
            synchronized(trees) {
                trees.add(tree)
                treeSnapshot = trees.toTypedArray()
            }
        }

        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.debug(message, *args)
            }
            // Clearing here keeps a tag from carrying over to this thread's next message.
            clearTags()
        }

        private fun clearTags() {
            treeSnapshot.forEach {
                it.explicitTag.remove()
            }
        }

        override fun error(throwable: Throwable?) {
            for (tree in treeSnapshot) {
                tree.error(throwable)
            }
            clearTags()
        }

        fun logException(throwable: Throwable?) = error(throwable)

        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.info(message, *args)
            }
            clearTags()
        }

        @JvmStatic
        fun tag(tag: String): LogTree {
            treeSnapshot.forEach {
                it.explicitTag.set(tag)
            }
            return this
        }
    }

}
