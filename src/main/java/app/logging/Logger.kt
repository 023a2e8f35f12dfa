package app.logging

class Logger {

    abstract class LogTree {
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun error(throwable: Throwable?)

        val explicitTag = ThreadLocal<String?>()
    }

    // Forwards every call to all registered trees.
    companion object LogForest : LogTree() {

        private val trees = ArrayList<LogTree>()
        @Volatile
        private var treeSnapshot = emptyArray<LogTree>()

        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.debug(message, *args)
            }
        }

        override fun error(throwable: Throwable?) {
            for (tree in treeSnapshot) {
                tree.error(throwable)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeSnapshot) {
                tree.info(message, *args)
            }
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
