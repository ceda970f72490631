package app.network;

import com.galrinor.play.entity.HttpResult;

import e.a.l_2;

import java.util.Map;

import l.g0.e_2;
import l.g0.f_2;
import l.g0.o;
import l.g0.y;
import l.z;

/**
 * 接口
 */
public interface ApiService {

	@o
    @e_2
	l.d_2<HttpResult> postData(@y String url,@l.g0.d_2 Map<String, Object> data);

    @o
    @e_2
    l_2<z<HttpResult>> postDataRx(@y String url,@l.g0.d_2 Map<String, Object> data);

	@f_2
  	 l.d_2<HttpResult> getData(@y String url);

	@f_2
  	 l_2<z<HttpResult>> getDataRx(@y String url);
    
}
