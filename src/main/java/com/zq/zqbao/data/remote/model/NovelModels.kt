package com.zq.zqbao.data.remote.model
