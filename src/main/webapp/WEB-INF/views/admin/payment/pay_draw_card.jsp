<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>卡密生成</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>卡密生成（客服领取新手卡）</h3>
<button onclick="draw()">生成卡密</button>
<table border="1" id="card" style="display:none">
	<tr><th>ID</th><th>卡号</th><th>密码</th><th>面值</th><th>通道</th><th>批次</th><th>有效期至</th></tr>
	<tr><td id="c_id"></td><td id="c_serial"></td><td id="c_password"></td><td id="c_valuemoney"></td><td id="c_channelid"></td><td id="c_batch"></td><td id="c_expirytimes"></td></tr>
</table>
<p id="none"></p>
<script>
function draw() {
	post('pay/draw/card/draw', {}, function (r) {
		if (r.code != 0) { alert('生成失败'); return; }
		var c = r.card_o;
		$('#card').toggle(!!c);
		$('#none').text(c ? '' : '没有可领取的卡');
		if (c) {
			$.each(['id', 'serial', 'password', 'valuemoney', 'channelid', 'batch'], function (i, k) { $('#c_' + k).text(c[k]); });
			$('#c_expirytimes').text(c.expirytimes ? new Date(c.expirytimes).toLocaleString() : '');
		}
	});
}
</script>
</body>
</html>
