package com.jalnotix.cgc.im;

/**
 * 自定义消息类型
 */

public interface CustomAttachmentType {

    /**
     * Type codes stored with custom attachment data; each value must stay distinct.
     */
    int Guess = 1; //云豆玩猜拳
    int SnapChat = 2; //阅后即焚
    int Sticker = 3; //贴图
    int RTS = 4; //白板操作
}
