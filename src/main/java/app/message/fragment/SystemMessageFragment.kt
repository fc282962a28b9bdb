package app.message.fragment

import app.message.model.MessageType

class SystemMessageFragment(type: MessageType) : MessageListFragment(type)
