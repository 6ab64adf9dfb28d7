package com.talvetor.guahao.hospital.wait;

class WaitingListPlaceholder {

}
