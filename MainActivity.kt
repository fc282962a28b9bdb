package com.allatia.chain.chap

class MainActivity : androidx.appcompat.app.AppCompatActivity()
