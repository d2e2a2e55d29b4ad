<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>移动用户日统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>移动用户日统计</h3>
<form id="q" onsubmit="query(); return false">
	日期 <input name="sdate" size="10" placeholder="yyyy-MM-dd"> - <input name="edate" size="10" placeholder="yyyy-MM-dd">
	游戏 <select name="kindid" class="game"><option value="">全部</option></select>
	平台 <select name="platType"><option value="">全部</option><option value="1">PC</option><option value="2">移动</option></select>
	渠道 <input name="unid" size="4"> 子渠道 <input name="childunid" size="4">
	商务渠道 <select name="bizChannelId" class="bc"><option value="">全部</option></select>
	<button>查询（默认近一周）</button>
	<button type="button" onclick="queryMonth()">本月（按日期查询）</button>
</form>
<table border="1" id="list">
	<thead><tr><th>日期</th><th>注册</th><th>IP去重</th><th>机器码去重</th><th>移动充值笔数</th><th>移动充值金额</th><th>移动充值人数</th><th>PC充值笔数</th><th>PC充值金额</th><th>PC充值人数</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$.getJSON(ctx + '/mbuser/initpage', function (r) {
	$.each(r.game, function (i, g) { $('.game').append($('<option>').val(g.kindid).text(g.gameText)); });
	$.each(r.bc, function (i, b) { $('.bc').append($('<option>').val(b.bizChannelId).text(b.bizChannelName)); });
});
function row(s) {
	return $('<tr>').append($.map(['dateid', 'numb', 'ipUnique', 'msUnique', 'payNumMB', 'payMoneyMB', 'payUserCountMB', 'payNumPC', 'payMoneyPC', 'payUserCountPC'],
		function (k) { return $('<td>').text(s[k] == null ? '' : s[k])[0]; }));
}
function render(r) {
	var tb = $('#list tbody').empty(), tf = $('#list tfoot').empty();
	$.each(r.rows || [], function (i, s) { row(s).appendTo(tb); });
	$.each(r.footer || [], function (i, s) { row(s).appendTo(tf); });
	if (!r.rows) { alert('查询失败'); }
}
function query() {
	var o = formData('#q');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	postJson('mbuser/mbuserstatis', o, render);
}
function queryMonth() {
	post('mbuser/mbuser_statis_pro', {sdate: $('#q [name=sdate]').val(), edate: $('#q [name=edate]').val()}, render);
}
query();
</script>
</body>
</html>
