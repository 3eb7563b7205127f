/*
 * Channel id and name shared by FcmService and SaveNotifWorker notifications.
 */
package id.dalvavik.android.common.fcm

const val NOTIF_CHANNEL_ID = "aps_notification"
const val NOTIF_CHANNEL_NAME = "APS Notification"
