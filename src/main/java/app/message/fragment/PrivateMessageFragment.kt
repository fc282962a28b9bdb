package app.message.fragment

import app.message.model.MessageType

class PrivateMessageFragment(type: MessageType) : MessageListFragment(type)
