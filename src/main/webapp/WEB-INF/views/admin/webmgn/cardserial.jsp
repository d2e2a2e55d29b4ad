<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>点卡管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>点卡批次</h3>
<fieldset><legend>制卡</legend>
	<form id="card" onsubmit="save(); return false;">
	标题 <input name="title"> 批次号 <input name="batch" size="8">
	类型 <select name="channelid"><option value="12">实体卡</option><option value="13">新手卡</option></select>
	渠道号 <input name="unionid" size="6"> 面值 <input name="valuemoney" size="6"> 数量(1-50000) <input name="cardcount" size="6">
	<button>制卡</button>
	</form>
</fieldset>
<fieldset><legend>查询</legend>
	类型 <select id="channelid"><option value="0">全部</option><option value="12">实体卡</option><option value="13">新手卡</option></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="cards" class="display">
	<thead><tr><th>ID</th><th>类型</th><th>批次号</th><th>标题</th><th>渠道号</th><th>面值</th><th>数量</th><th>已激活</th><th>已兑换</th><th>已使用</th><th>制卡时间</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#cards', 'createcard/query', ['id', 'channel', 'batch', 'title', 'unionid', 'valuemoney', 'cardcount', 'activeount',
	'exchangeount', 'usedcount', 'date',
	{mData: 'id', mRender: function (id) {
		return '<button onclick="active(' + id + ', 1)">激活</button> <button onclick="active(' + id + ', 0)">停用</button>';
	}}], function () {
	return {channelid: $('#channelid').val()};
});
function save() {
	var o = formData('#card');
	o.createdate = new Date().getTime();
	postJson('createcard/save', o, function (r) { show(r); table.fnDraw(); });
}
function active(id, a) {
	post('createcard/active', {id: id, active: a}, function (r) { show(r); table.fnDraw(); });
}
</script>
</body>
</html>
