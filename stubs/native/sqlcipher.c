/* Stand-in for SQLCipher's native library (libsqlcipher.so), which is built for Android only: an
   empty library, so that System.loadLibrary("sqlcipher") succeeds here. See
   stubs/app/net/zetetic/database/sqlcipher/SupportOpenHelperFactory.kt. */
