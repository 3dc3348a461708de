/*
 * Declares the app's Room database with eight entity tables at schema version 6. It has one
 * abstract DAO accessor per area, which Room implements in generated code. Five migration objects
 * chain the schema one step at a time from version 1 to 6.
 */
package com.ixvario.lovedoves.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import messaging.storage.ConversationEventDao;
import messaging.storage.ConversationEventEntity;
import messaging.storage.LocalProfileDao;
import messaging.storage.LocalProfileEntity;
import messaging.storage.MediaDao;
import messaging.storage.MediaEntity;
import messaging.storage.OutboxDao;
import messaging.storage.OutboxEntity;
import messaging.storage.PairStateDao;
import messaging.storage.PairStateEntity;
import messaging.storage.PendingPairingDao;
import messaging.storage.PendingPairingEntity;
import messaging.storage.ProcessedObjectDao;
import messaging.storage.ProcessedObjectEntity;
import messaging.storage.RecordDao;
import messaging.storage.SyncRecordEntity;
import storage.SchemaMigration;

@Database(
        entities = {
                ConversationEventEntity.class, LocalProfileEntity.class, MediaEntity.class, OutboxEntity.class,
                PairStateEntity.class, PendingPairingEntity.class, ProcessedObjectEntity.class, SyncRecordEntity.class,
        },
        version = 6,
        exportSchema = false)
public abstract class VaultDatabase extends RoomDatabase {
    // Each step's from and to values are consecutive, so a file at any older version can be
    // brought forward step by step to 6. The third argument differs per step and is passed to
    // SchemaMigration unchanged.
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 0);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 1);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 3);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 4);

    public abstract LocalProfileDao localProfileDao();
    public abstract ConversationEventDao conversationEventDao();
    public abstract ProcessedObjectDao processedObjectDao();
    public abstract PairStateDao pairStateDao();
    public abstract MediaDao mediaDao();
    public abstract OutboxDao outboxDao();
    public abstract PendingPairingDao pendingPairingDao();
    public abstract RecordDao recordDao();
}
