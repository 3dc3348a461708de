package com.ixvario.lovedoves.data;

import N2.I_2;

import storage.ChatScreens;
import messaging.storage.ConversationEventDao;
import messaging.storage.EventDao;
import storage.MailboxCredentials;
import messaging.storage.MediaDao;
import messaging.storage.MessageDao;
import messaging.storage.PendingMediaDao;
import messaging.storage.RecordDao;
import storage.SchemaMigration;

public abstract class VaultDatabase extends I_2 {
    /**
     * Each migration moves exactly one schema version, and together they cover versions 1 to 6
     * with no gap. The third argument runs 0 to 4 in the same order, so a new step continues both
     * sequences.
     */
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 0);
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 1);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 3);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 4);

    public abstract ChatScreens chatScreens();
    public abstract ConversationEventDao conversationEventDao();
    public abstract EventDao eventDao();
    public abstract MailboxCredentials mailboxCredentials();
    public abstract MediaDao mediaDao();
    public abstract MessageDao messageDao();
    public abstract PendingMediaDao pendingMediaDao();
    public abstract RecordDao recordDao();
}
